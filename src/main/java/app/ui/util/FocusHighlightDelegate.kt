/*
 * An accessibility delegate that swaps the view's background whenever node info is built: a focus
 * border drawable while the node is accessibility-focused, otherwise the stored normal background.
 */
package app.ui.util

import android.graphics.drawable.Drawable
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class FocusHighlightDelegate(
    val view: View,
    val borderColor: Int,
    val borderWidth: Int,
    val cornerRadius: Int,
    val normalBackground: Drawable?,
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The focus check uses the host's node info, but the background is set on view; the two
        // differ if the delegate is attached to another view.
        if (info.isAccessibilityFocused) {
            view.background =
                focusBorderDrawable(
                    view,
                    borderColor,
                    borderWidth,
                    cornerRadius,
                )
        } else {
            // A null normalBackground removes the background.
            view.background = normalBackground
        }
    }
}
