// Stand-in for Tink's thread-local AES-GCM-SIV cipher: null where the platform has no such cipher.
package ciphers

import javax.crypto.Cipher

object AesGcmSivCipherHolder {
    @JvmField
    val localCipher: ThreadLocal<Cipher?> = ThreadLocal.withInitial {
        try {
            Cipher.getInstance("AES/GCM-SIV/NoPadding")
        } catch (e: java.security.GeneralSecurityException) {
            null
        }
    }
}
