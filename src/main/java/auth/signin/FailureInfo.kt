package auth.signin

/** A sign-in call's failure as the token-clearing listener names it. */
typealias FailureInfo = SignInException
