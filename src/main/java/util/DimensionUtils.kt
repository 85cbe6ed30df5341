package util

import kotlin.math.roundToInt

/** Pixel sizes of the SDK's views. */
object DimensionUtils {
    /** A pixel size read as a float, rounded to whole pixels. */
    @JvmStatic
    fun toPx(value: Float): Int = value.roundToInt()
}
