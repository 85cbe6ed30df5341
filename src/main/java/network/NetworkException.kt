package network

/** A plug-in call that failed on the network, as it goes back to Dart: a [status] code and a [detail] message. */
open class NetworkException(val status: String, val detail: String? = null) : RuntimeException(detail)
