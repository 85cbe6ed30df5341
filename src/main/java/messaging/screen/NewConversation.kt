/*
 * Requests a new conversation carrying only an exit action, which defaults to returning to the
 * conversation list; NewConversationSerializer handles its encoding.
 */
package messaging.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = NewConversationSerializer::class)
public data class NewConversation(
  public val onExit: OnExitAction = OnExitAction.ReturnToConversationList,
) : ConversationScreenRequest() {
    public companion object {
        @JvmField
        public val serializers: Array<Lazy<KSerializer<OnExitAction>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<OnExitAction>() },
        )
    }
}
