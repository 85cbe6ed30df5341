package app.errors

/** A plug-in call that failed, as it goes back to Dart: an error [code] and a [body] describing it. */
open class ApiException(val code: String, val body: String? = null) : RuntimeException(body)
