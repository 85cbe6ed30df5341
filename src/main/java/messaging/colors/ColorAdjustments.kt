package messaging.colors

/** Colour arithmetic of the messaging screens. */
object ColorAdjustments {
    /** [color] with its alpha replaced by [alpha] (0..1, rounded to 0..255). */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int {
        val a = Math.round(alpha.coerceIn(0f, 1f) * 255f)
        return (a shl 24) or (color and 0x00FFFFFF)
    }
}
