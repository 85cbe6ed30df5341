/*
 * Extends the standard message codec so that plug-in classes cross the channel. writeValue puts a
 * one-byte type code before each class it claims, then writes that class's ordinal or field list
 * through the standard path. readValueOfType reverses this: it reads the following value and
 * rebuilds the object. A type number names a different class under each id, so both ends must use
 * the same id. Any value or type code that is not claimed goes to the standard codec.
 */
package unnamed

import app.activity.IsEnabledMessage
import app.activity.ToggleMessage
import app.localauth.AuthClassification
import app.localauth.AuthCode
import app.localauth.AuthOptions
import app.localauth.AuthResult
import app.localauth.AuthStrings
import auth.signin.AuthorizationErrorType
import auth.signin.AuthorizationFailure
import auth.signin.CredentialFailure
import auth.signin.CredentialOptionParams
import auth.signin.CredentialSuccess
import auth.signin.WebViewListener
import cf.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The codec of a Pigeon API, chosen by [id]. Id 0 serves wakelock_plus: its ToggleMessage travels as
 * type 129 and its IsEnabledMessage as type 130, each followed by the list of its fields. Id 1 serves
 * google_sign_in: AuthorizationErrorType (129) as its index, CredentialOptionParams (130), the authorization's
 * WebViewListener (131) and AuthorizationFailure (132), CredentialSuccess (133) and CredentialFailure (134) as
 * their field lists. Id 2 serves
 * local_auth: the enums AuthCode (129) and AuthClassification (130) as their index, AuthStrings (131),
 * AuthResult (132) and AuthOptions (133) as their field lists. Other ids code only the standard values.
 */
class PigeonCodec(val id: Int) : StandardMessageCodec() {
    /**
     * This runs after the standard codec has read a type byte. The payload is read with readValue,
     * so any custom values nested in the list are decoded by this same codec.
     */
    override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? {
        if (id == 0) {
            when (type) {
                // The safe cast makes a payload that is not a list yield null instead of throwing.
                129 -> return (readValue(buffer) as? List<Any?>)?.let { ToggleMessage.fromList(it) }
                130 -> return (readValue(buffer) as? List<Any?>)?.let { IsEnabledMessage.fromList(it) }
            }
        }
        if (id == 1 && type == 130) {
            // The first two entries must be Booleans. A list shorter than two entries throws
            // IndexOutOfBoundsException.
            return (readValue(buffer) as List<*>?)?.let { CredentialOptionParams(it[0] as Boolean, it[1] as Boolean) }
        }
        if (id == 2) {
            when (type) {
                // An enum travels as its ordinal, so 1 reads back as AuthCode.entries[1]. An
                // ordinal outside the entries throws IndexOutOfBoundsException.
                129 -> return (readValue(buffer) as Number?)?.let { AuthCode.entries[it.toInt()] }
                130 -> return (readValue(buffer) as Number?)?.let { AuthClassification.entries[it.toInt()] }
                131 -> return (readValue(buffer) as List<*>?)?.let { AuthStrings(it[0] as String, it[1] as String, it[2] as String, it[3] as String) }
                // The first entry is already an AuthCode, because readValue decoded its nested
                // type 129 through this codec.
                132 -> return (readValue(buffer) as List<*>?)?.let { AuthResult(it[0] as AuthCode, it[1] as String?) }
                133 -> return (readValue(buffer) as List<Any?>?)?.let { AuthOptions.fromList(it) }
            }
        }
        // Types outside the branches above, and every type for ids other than 0 to 2, fall back to
        // the standard reader.
        return super.readValueOfType(type, buffer)
    }

    /**
     * Each branch writes the type byte first, then calls writeValue again on the payload. That way
     * a nested custom value, such as AuthResult's code, gets its own tag.
     */
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when {
            id == 0 && value is ToggleMessage -> { stream.write(129); writeValue(stream, value.toList()) }
            id == 0 && value is IsEnabledMessage -> { stream.write(130); writeValue(stream, value.toList()) }
            // The ordinal goes through the standard integer path, and the reader indexes entries
            // by it.
            id == 1 && value is AuthorizationErrorType -> { stream.write(129); writeValue(stream, value.ordinal) }
            id == 1 && value is CredentialOptionParams -> { stream.write(130); writeValue(stream, value.asList()) }
            // This list order is the field order the receiving side must index.
            id == 1 && value is WebViewListener -> { stream.write(131); writeValue(stream, listOf(value.accessToken, value.grantedScopes, value.serverAuthCode)) }
            id == 1 && value is AuthorizationFailure -> { stream.write(132); writeValue(stream, listOf(value.type, value.message, value.details)) }
            id == 1 && value is CredentialSuccess -> { stream.write(133); writeValue(stream, listOf(value.type, value.data)) }
            id == 1 && value is CredentialFailure -> { stream.write(134); writeValue(stream, listOf(value.type, value.message)) }
            id == 2 && value is AuthCode -> { stream.write(129); writeValue(stream, value.ordinal) }
            id == 2 && value is AuthClassification -> { stream.write(130); writeValue(stream, value.ordinal) }
            id == 2 && value is AuthStrings -> { stream.write(131); writeValue(stream, value.toList()) }
            id == 2 && value is AuthResult -> { stream.write(132); writeValue(stream, listOf(value.code, value.errorMessage)) }
            id == 2 && value is AuthOptions -> { stream.write(133); writeValue(stream, value.toList()) }
            else -> super.writeValue(stream, value)
        }
    }
}
