/*
 * Wraps an optional channel key as a value: two instances are equal, and hash alike, exactly when
 * their keys match, including when both are null.
 */
package conversation.guide

import java.util.Objects

/**
 * Credentials identified by a channel key.
 */
class ChannelCredentials(val channelKey: String?) {

    override fun equals(other: Any?): Boolean {
        if (other is ChannelCredentials) {
            if (channelKey == other.channelKey) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int = Objects.hash(channelKey)

    override fun toString(): String = "ZendeskCredentials(channelKey='$channelKey')"
}
