/*
 * Holds a conversation id and an exit action, which defaults to returning to the conversation
 * list, and is encoded by ConversationSerializer.
 */
package messaging.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = ConversationSerializer::class)
public data class Conversation(
  public val id: String,
  public val onExit: OnExitAction = OnExitAction.ReturnToConversationList,
) : ConversationScreenRequest() {
    /**
     * Slot 0 stays null because id is written as a plain string; slot 1 lazily resolves the
     * OnExitAction serializer.
     */
    public companion object {
        @JvmField
        public val serializers: Array<Lazy<KSerializer<OnExitAction>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<OnExitAction>() },
        )
    }
}
