/*
 * Handles the editor action of a dropdown field. When the dropdown has text and its popup is open,
 * it selects the highlighted option, or the first filtered option if none is highlighted. It fires
 * the check-mark callback in every case.
 */
package app.form

import android.view.KeyEvent
import android.widget.TextView

class DropdownEditorActionListener(
    private val state: ListAdapter,
    private val listeners: SelectField,
    private val presenter: FieldItem,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(p1: TextView?, p2: Int, p3: KeyEvent?): Boolean {
        val dropdown = presenter.dropdown
        if (
            dropdown.text.isNullOrEmpty().not()
            && dropdown.isPopupShowing
        ) {
            // Nothing is selected when no option matches the filter or when the first match
            // carries the default option's label.
            if (
                state.filteredOptions.isNotEmpty()
                && state.filteredOptions[0].label != state.defaultOption.label
            ) {
                val firstOption = state.filteredOptions[0]
                presenter.select(
                    option = FieldItem.findHighlightedOption(listeners) ?: firstOption,
                    adapter = state,
                    fieldState = listeners
                )
            }
        }

        listeners.onCheckMarkPressed.invoke()

        // Returning false leaves the action unconsumed, so the TextView still runs its own
        // handling.
        return false
    }
}
