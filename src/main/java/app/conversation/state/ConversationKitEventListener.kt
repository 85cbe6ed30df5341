package app.conversation.state

/** Receives each event the kit sends out (user, conversation, message and connection changes). */
fun interface ConversationKitEventListener {
    fun onEvent(event: ChatEvent)
}
