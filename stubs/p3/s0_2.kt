// Stands in for AndroidX core's ViewCompat under the short name the code uses; hands on to the served class.
// [a] holds the views' transition names.
package p3

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

object s0_2 {
    @JvmField
    val a = java.util.WeakHashMap<View, String>()

    /** ViewCompat.setAccessibilityDelegate. */
    @JvmStatic
    fun m(view: View, delegate: AccessibilityDelegateCompat?) = ViewCompat.setAccessibilityDelegate(view, delegate)
}
