package callbacks

/** A call that failed on this side (bad arguments, no activity, ...), reported through a result callback. */
open class ClientError(val code: String, message: String? = null, val details: Any? = null) : Exception(message)
