package app.tasks

/** The continuations a caller of the kit's compiled form hands it (see app.conversation.state.ConversationKit). */
typealias TaskContinuation = kotlin.coroutines.Continuation<Any?>

typealias TaskBlock = kotlin.coroutines.Continuation<Any?>
