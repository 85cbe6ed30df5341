// Stand-in for Tink's Bytes (an immutable byte sequence) under the short name of a secret key's holder.
package bytes

class SecretBytesHolder private constructor(private val data: ByteArray) {
    fun size(): Int = data.size

    fun toByteArray(): ByteArray = data.copyOf()

    companion object {
        @JvmStatic
        fun copyFrom(data: ByteArray) = SecretBytesHolder(data.copyOf())
    }
}
