package errors

/** The store's error for a conversation it does not hold, as its continuations name it (app.exceptions.ConversationNotFoundException). */
open class ApiException(message: String?) : IllegalStateException(message)

/** The store's error for a message it refuses, as its continuations name it (app.exceptions.InvalidMessageException). */
open class NetworkException(message: String?) : IllegalStateException(message)
