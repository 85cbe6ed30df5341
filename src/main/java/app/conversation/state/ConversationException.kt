package app.conversation.state

/**
 * Base of the SDK's errors; [kind] tells them apart (0 not initialized, 1 failed to initialize).
 */
open class ConversationException(val errorMessage: String, val kind: Int) : Exception(errorMessage)
