package auth.signin

/** Pigeon value of a granted authorization: the access token, the granted scopes and the server auth code. */
class WebViewListener(val accessToken: String?, val grantedScopes: List<String>, val serverAuthCode: String?)

/** Pigeon value of a failed authorization: its [type], message and details. */
class AuthorizationFailure(val type: AuthorizationErrorType, val message: String?, val details: String?)

/** Why an authorization failed. */
enum class AuthorizationErrorType { API_EXCEPTION, AUTHORIZE_FAILURE }
