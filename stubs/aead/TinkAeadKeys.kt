// Stand-ins for Tink's X-AES-GCM and XChaCha20-Poly1305 keys and parameters, as the web view's merged
// DispatchHandler parses and serializes them (ResultWrapper is the shrunk name of XAesGcmParameters). The served
// Tink builds them from its own SecretBytes and variants, which the shrunk code doesn't hand it.
package aead

import core.Key
import core.KeyParameters
import secret.SecretBytes
import java.security.GeneralSecurityException

/** A key's output prefix: the 5-byte Tink prefix, the legacy (crunchy) one, or none. */
enum class Variant { TINK, CRUNCHY, NO_PREFIX }

private fun checkIdRequirement(variant: Variant, idRequirement: Int?) {
    if ((variant == Variant.NO_PREFIX) != (idRequirement == null)) {
        throw GeneralSecurityException("For given Variant $variant the value of idRequirement must be ${if (idRequirement == null) "non-null" else "null"}")
    }
}

class ResultWrapper private constructor(@JvmField val saltSizeBytes: Int, @JvmField val variant: Variant) : KeyParameters() {
    companion object {
        @JvmStatic
        fun create(saltSizeBytes: Int, variant: Variant): ResultWrapper {
            if (saltSizeBytes < 8 || saltSizeBytes > 12) throw GeneralSecurityException("Salt size must be between 8 and 12 bytes")
            return ResultWrapper(saltSizeBytes, variant)
        }
    }
}

class XAesGcmKey private constructor(@JvmField val parameters: ResultWrapper, @JvmField val keyBytes: SecretBytes, @JvmField val idRequirement: Int?) : Key() {
    companion object {
        @JvmStatic
        fun create(parameters: ResultWrapper, keyBytes: SecretBytes, idRequirement: Int?): XAesGcmKey {
            checkIdRequirement(parameters.variant, idRequirement)
            if (keyBytes.size() != 32) throw GeneralSecurityException("XAesGcmKey key must be constructed with key of length 32 bytes")
            return XAesGcmKey(parameters, keyBytes, idRequirement)
        }
    }
}

class XChaCha20Poly1305Parameters(@JvmField val variant: Variant) : KeyParameters()

class XChaCha20Poly1305Key private constructor(
    @JvmField val parameters: XChaCha20Poly1305Parameters,
    @JvmField val keyBytes: SecretBytes,
    @JvmField val idRequirement: Int?,
) : Key() {
    companion object {
        @JvmStatic
        fun create(variant: Variant, keyBytes: SecretBytes, idRequirement: Int?): XChaCha20Poly1305Key {
            checkIdRequirement(variant, idRequirement)
            if (keyBytes.size() != 32) throw GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes")
            return XChaCha20Poly1305Key(XChaCha20Poly1305Parameters(variant), keyBytes, idRequirement)
        }
    }
}
