// Stand-ins for Compose's geometry values: an Offset by its coordinates, and one packed in a Long.
package geometry

class OffsetValue(val x: Float, val y: Float)

class PackedVector(val packedValue: Long)

/** Compose's Size packed in a Long: width in the high 32 bits, height in the low, as floats. */
class PackedSize(val packed: Long) {
    companion object {
        @JvmStatic
        fun isEmpty(packed: Long): Boolean =
            Float.fromBits((packed ushr 32).toInt()) <= 0f || Float.fromBits(packed.toInt()) <= 0f
    }
}
