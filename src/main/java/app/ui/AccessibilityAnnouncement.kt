/*
 * Adds an action to a view's accessibility node whenever that node is built. Only kind 0 adds
 * anything: a click action labelled with the description.
 */
package app.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/** Tells accessibility services what a tap on the view does ([description]; kind 0: a click). */
class AccessibilityAnnouncement(private val description: String, private val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Any other kind leaves the node exactly as the default delegate filled it.
        if (kind == 0) {
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, description))
        }
    }
}
