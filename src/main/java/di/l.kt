package di

import kotlin.math.roundToInt

/** Colour helpers of the SDK's views. */
object l {
    /** [color] with its alpha set to [alpha] (0 to 1). */
    @JvmStatic
    fun c(alpha: Float, color: Int): Int = (color and 0x00FFFFFF) or ((alpha * 255).roundToInt().coerceIn(0, 255) shl 24)

    /** media3's argument check (Assertions) under the same short name. */
    @JvmStatic
    fun k(condition: Boolean) = require(condition)

    /** media3's state check (Assertions) under the same short name. */
    @JvmStatic
    fun v(condition: Boolean) = check(condition)
}
