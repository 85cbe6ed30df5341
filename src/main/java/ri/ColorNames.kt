package ri

import messaging.colors.ColorAdjustments

/** [color] with its alpha replaced by [alpha] (0..1), as the cells' state updates name it. */
fun adjustAlpha(alpha: Float, color: Int): Int = ColorAdjustments.withAlpha(alpha, color)
