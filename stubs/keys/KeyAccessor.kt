// Stand-ins for a Tink key whose bytes and output prefix a primitive is made from, and the check of its parameters,
// under the short names the web view's merged DispatchHandler uses.
package keys

import core.Key
import core.KeyParameters
import secret.SecretBytes
import java.security.GeneralSecurityException

class KeyAccessor(@JvmField val parameters: KeyParameters, @JvmField val keyBytes: SecretBytes, @JvmField val outputPrefix: ByteArray) : Key()

object KeyValidator {
    /** Only parameters of the key types these stand-ins hold are accepted. */
    @JvmStatic
    fun validate(parameters: KeyParameters) {
        if (parameters !is aead.XChaCha20Poly1305Parameters && parameters !is aead.ResultWrapper) {
            throw GeneralSecurityException("Unsupported parameters: $parameters")
        }
    }
}
