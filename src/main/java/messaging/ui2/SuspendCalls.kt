package messaging.ui2

/** The continuations a caller of the kit's compiled form hands it (see app.conversation.state.ConversationKit). */
typealias SuspendCallV = kotlin.coroutines.Continuation<Any?>

typealias SuspendCallW1 = kotlin.coroutines.Continuation<Any?>

typealias PostbackSendSuspend = kotlin.coroutines.Continuation<Any?>
