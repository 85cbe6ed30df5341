/*
 * Two message item sizes, serialized under an explicit serial name.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message item sizes.
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.MessageItemSize")
public enum class MessageItemSize {
    COMPACT,
    LARGE
}
