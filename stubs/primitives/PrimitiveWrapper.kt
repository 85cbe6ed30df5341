// Stand-in for a Tink primitive made from a key's bytes and its output prefix (the shrunk code names no more).
package primitives

class PrimitiveWrapper(private val key: ByteArray, @JvmField val outputPrefix: ByteArray) : core.Primitive {
    val keySize: Int get() = key.size
}
