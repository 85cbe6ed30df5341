package validation

/** A plug-in call whose arguments were refused, as it goes back to Dart: the [field], the [reason] and [details]. */
open class ValidationException(val field: String, val reason: String? = null, val details: Any? = null) : RuntimeException(reason)
