package app.ui

import android.view.ViewTreeObserver
import android.widget.AutoCompleteTextView

/**
 * Keeps a dropdown's popup placed: on the first layout pass after it is added it relayouts the
 * field while the popup shows (so the popup follows the field, e.g. when the keyboard opens), then
 * removes itself. Dismissing the dialog that holds the field also removes it.
 */
class LayoutListener(val view: AutoCompleteTextView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.post {
            if (view.isPopupShowing) view.requestLayout()
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

/** Another name of [LayoutListener]. */
typealias PopupLayoutListener = LayoutListener
