package app.compat

import android.os.Build
import android.view.View
import android.view.WindowInsets
import app.ui.InsetType

/**
 * Pads [view] by the window insets of [types] each time insets are applied (status bar on top;
 * keyboard or system bars at the bottom; the widest side bar or cut-out on both sides). Below
 * API 35 nothing is installed and the padding stays. Same work as the pending
 * `SystemUiHelper.installInsetsListener` with its `InsetsApplier`, under the top-level name the
 * image viewer imports.
 */
fun installInsetsListener(view: View, vararg types: InsetType) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
    view.setOnApplyWindowInsetsListener { v, insets ->
        types.forEach { type ->
            when (type) {
                InsetType.Status -> v.setPadding(v.paddingLeft, insets.getInsets(WindowInsets.Type.statusBars()).top, v.paddingRight, v.paddingBottom)
                InsetType.Bottom -> {
                    val bottomType = if (insets.isVisible(WindowInsets.Type.ime())) WindowInsets.Type.ime() else WindowInsets.Type.systemBars()
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(bottomType).bottom)
                }
                InsetType.Horizontal -> {
                    val bars = insets.getInsets(WindowInsets.Type.systemBars())
                    val cutout = insets.getInsets(WindowInsets.Type.displayCutout())
                    val side = maxOf(bars.left, bars.right, cutout.left, cutout.right)
                    v.setPaddingRelative(side, v.paddingTop, side, v.paddingBottom)
                }
            }
        }
        insets
    }
}
