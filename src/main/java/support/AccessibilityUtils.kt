package support

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

object AccessibilityUtils {
    /**
     * Makes accessibility services announce [view] as a [className] (e.g. a Button for a clickable
     * cell), keeping the rest of its node info.
     */
    @JvmStatic
    fun setAccessibilityClassName(view: View, className: String) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = className
            }
        }
    }
}
