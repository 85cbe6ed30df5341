package auth.signin

import j.y_2

/** Pigeon value of a granted authorization: the access token, the granted scopes and the server auth code. */
class WebViewListener(val accessToken: String?, val grantedScopes: List<String>, val serverAuthCode: String?)

/** Pigeon value of a failed authorization: its [type], message and details. */
class AuthorizationFailure(val type: AuthorizationErrorType, val message: String?, val details: String?)

/** Why an authorization failed. */
enum class AuthorizationErrorType { API_EXCEPTION, AUTHORIZE_FAILURE, NO_ACTIVITY, PENDING_INTENT_EXCEPTION }

/** Pigeon value of a credential the Credential Manager gave: its [type] and [data]. */
class CredentialSuccess(val type: String, val data: Map<String, Any?>) {
    companion object {
        @JvmStatic
        fun of(credential: y_2) = CredentialSuccess(credential.type, credential.data.keySet().associateWith { credential.data.getString(it) })
    }
}

/** Pigeon value of a failed credential request: the Credential Manager's error [type] and message. */
class CredentialFailure(val type: String, val message: String?)
