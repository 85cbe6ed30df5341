// Stand-in for AndroidX OnApplyWindowInsetsListener.
package p3

import android.view.View

interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsets): WindowInsets
}
