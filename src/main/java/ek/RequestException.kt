package ek

/** A request of the user-level processor that failed; the conversations' sync declares it. */
class RequestException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
