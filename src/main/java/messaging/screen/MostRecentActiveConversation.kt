/*
 * Requests the most recent active conversation, with an exit action that defaults to the
 * conversation list, and is encoded by MostRecentActiveConversationSerializer.
 */
package messaging.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = MostRecentActiveConversationSerializer::class)
public data class MostRecentActiveConversation(
  public val onExit: OnExitAction = OnExitAction.ReturnToConversationList,
) : ConversationScreenRequest() {
    public companion object {
        @JvmField
        public val serializers: Array<Lazy<KSerializer<OnExitAction>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<OnExitAction>() },
        )
    }
}
