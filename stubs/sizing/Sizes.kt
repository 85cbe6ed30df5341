// Stand-in for Compose's Size arithmetic on a packed size (width in the high 32 bits, height in the low).
package sizing

/** The size with [amount] taken from both width and height. */
fun Long.shrinkPackedSize(amount: Float): Long {
    val width = Float.fromBits((this shr 32).toInt()) - amount
    val height = Float.fromBits((this and 0xffffffffL).toInt()) - amount
    return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
