package app.conversation2

/** The continuation a caller of the kit's compiled form hands it (see app.conversation.state.ConversationKit). */
typealias RecaptchaSuspendTask = kotlin.coroutines.Continuation<Any?>
