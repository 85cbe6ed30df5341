package auth

/** The sign-in plug-in's pending authorization callback and its failure value, under the names the merged handler uses. */
typealias AuthCallback = app.errors.ErrorMapper

typealias AuthError = auth.signin.AuthorizationFailure

typealias AuthErrorType = auth.signin.AuthorizationErrorType
