package listener

import app.conversation.state.ChatEvent
import app.conversation.state.ConversationKitEventListener
import sdk.SdkComponent

/** The SDK component's listener of the kit's events (kind 3); what it does with them is not in the sources. */
class ComponentEventListener(val component: SdkComponent, val kind: Int) : ConversationKitEventListener {
    override fun onEvent(event: ChatEvent) = Unit
}
