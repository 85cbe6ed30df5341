// Stand-in for CoordinatorLayout.LayoutParams: a child's layout parameters with its behavior.
package z2

import android.view.ViewGroup

class ChildLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    @JvmField
    var behavior: Any? = null
}
