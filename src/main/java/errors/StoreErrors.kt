package errors

/** The store's error for a conversation it does not hold, as its continuations name it (app.exceptions.ConversationNotFoundException). */
open class ApiException(message: String?) : IllegalStateException(message)

/** The store's error for a message it refuses, as its continuations name it (app.exceptions.InvalidMessageException). */
open class NetworkException(message: String?) : IllegalStateException(message)

/** The cache's error for a call the server refused with 401 or 403: the user's access is revoked. */
open class AuthException(message: String?) : IllegalStateException(message)

/** The cache's error for a user the persistence does not hold. */
open class StorageException(message: String?) : IllegalStateException(message)

/** The cache's error for an argument out of range. */
open class ValidationException(message: String?) : IllegalArgumentException(message)
