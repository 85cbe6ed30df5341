package util

import android.view.ViewTreeObserver
import android.widget.AutoCompleteTextView

/** Once the focused dropdown is laid out, shows its list again so it is placed under the new layout (kind 0). */
class DropdownLayoutListener(
    private val dropdown: AutoCompleteTextView,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        dropdown.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (kind == 0 && dropdown.hasFocus() && dropdown.windowToken != null) dropdown.showDropDown()
    }
}
