// Stand-in for AndroidX's CoordinatorLayout (androidx.coordinatorlayout.widget.CoordinatorLayout) with the fields that
// the app's inset listener sets. The served class can't take the first commit's lines in TaggedDelegate.onApplyInsets,
// `layout.mLastInsets = insets` and `layout.mDrawStatusBarBackground = drawStatusBar`: it keeps both fields private
// (and mLastInsets a WindowInsetsCompat, not p3.WindowInsets), so its classes are left off the class path.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.view.ViewGroup
import p3.WindowInsets

open class CoordinatorLayout(context: Context) : ViewGroup(context) {
    @JvmField
    var mLastInsets: WindowInsets? = null

    @JvmField
    var mDrawStatusBarBackground: Boolean = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }
}
