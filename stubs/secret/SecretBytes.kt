// Stand-in for Tink's SecretBytes as the shrunk code builds it: it wraps a SecretBytesHolder, its bytes.
package secret

import bytes.SecretBytesHolder

class SecretBytes(@JvmField val bytes: SecretBytesHolder) {
    fun size(): Int = bytes.size()
}
