// Stands in for AndroidX core's ViewCompat under the short name the code uses; hands on to the served class.
package p3

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

object s0_2 {
    /** ViewCompat.setAccessibilityDelegate. */
    @JvmStatic
    fun m(view: View, delegate: AccessibilityDelegateCompat?) = ViewCompat.setAccessibilityDelegate(view, delegate)
}
