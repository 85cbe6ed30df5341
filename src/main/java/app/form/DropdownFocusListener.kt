/*
 * Keeps a dropdown field in step with focus changes. Each change is reported to the field's
 * listener and the field is restyled. A focused dropdown then shows the typed filter text and
 * reapplies the filter. An unfocused one shows the selected option's label and clears any partial
 * filter.
 */
package app.form

import android.view.View

import util.DropdownLayoutListener

class DropdownFocusListener(
    private val state: ListAdapter,
    private val listeners: SelectField,
    private val presenter: FieldItem,
) : View.OnFocusChangeListener {

    override fun onFocusChange(p1: View?, hasFocus: Boolean) {
        listeners.onFieldFocusChanged.invoke(hasFocus)
        presenter.apply {
            bindValue(holder.textStyle, true)
            FieldItem.refreshDropdown(this)
        }

        if (presenter.dropdown.hasFocus()) {
            presenter.dropdown.setText(state.filterText ?: "", false)

            // The filter is rerun only for non-empty text, so an empty filter leaves the option
            // list as it is.
            if (state.filterText.isNullOrEmpty().not()) {
                TaskJob(state).filter(state.filterText)
            }
        } else {
            // Ensure proper text is displayed
            presenter.dropdown.setText(state.currentSelectedOption.label, false)
            // Ensure the filter is reset in the adapter
            if (state.filteredOptions.size != state.allOptions.size) {
                TaskJob(state).filter(null)
            }
        }

        if (hasFocus) {
            // The highlighted option itself is unused; finding one only triggers reselecting
            // currentSelectedOption.
            FieldItem.findHighlightedOption(listeners)?.let {
                presenter.select(state.currentSelectedOption, this@DropdownFocusListener.state, listeners)
            }

            // Opens the popup and attaches a layout listener to the dropdown on each focus gain.
            presenter.dropdown.showDropDown()
            presenter.dropdown.viewTreeObserver.addOnGlobalLayoutListener(
                DropdownLayoutListener(presenter.dropdown, 0)
            )
        }
    }
}
