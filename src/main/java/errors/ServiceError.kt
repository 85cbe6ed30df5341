package errors

/** A call that a platform service refused or failed, reported through a result callback. */
open class ServiceError(val code: String, message: String? = null, val details: Any? = null) : Exception(message)
