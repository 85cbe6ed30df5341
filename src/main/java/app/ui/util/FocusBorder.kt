package app.ui.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View

/**
 * What a focused view shows for accessibility focus: its current background with a rounded
 * [borderWidth]-pixel border of [borderColor] (corner radius [cornerRadius] pixels) drawn over it.
 */
fun focusBorderDrawable(view: View, borderColor: Int, borderWidth: Int, cornerRadius: Int): Drawable {
    val border = GradientDrawable().apply {
        setColor(0)
        setStroke(borderWidth, borderColor)
        this.cornerRadius = cornerRadius.toFloat()
    }
    val current = view.background ?: return border
    return LayerDrawable(arrayOf(current.constantState?.newDrawable()?.mutate() ?: current, border))
}
