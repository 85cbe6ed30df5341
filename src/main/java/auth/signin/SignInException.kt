package auth.signin

import errors.ServiceError

/** A sign-in call that failed, as it goes back to Dart: an error [code] and the [reason] (the service's message). */
open class SignInException(code: String, val reason: String?) : ServiceError(code, reason)
