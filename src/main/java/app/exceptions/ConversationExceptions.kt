package app.exceptions

/** The conversation asked for is not among the ones held. */
class ConversationNotFoundException(message: String? = "Conversation not found") : errors.ApiException(message)

/** A message cannot be stored: it is already held (sent, or being sent) or its id collides with a held one. */
class InvalidMessageException(message: String? = "Invalid message") : errors.NetworkException(message)
