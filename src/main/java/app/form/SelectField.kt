/*
 * Data class holding a select field's state with callbacks for state changes, selection, focus and
 * the check mark. Its superclass receives normalize(state) every time the constructor or copy
 * runs.
 */
package app.form

import messaging.ui.MessagingHelpers

data class SelectField(
    val state: SelectFieldState,
    val onStateChanged: (SelectFieldState) -> Unit,
    val onSelected: (List<FormOption>) -> Any?,
    val normalize: (SelectFieldState) -> Any?,
    val onFieldFocusChanged: (Boolean) -> Unit,
    val onCheckMarkPressed: () -> Unit,
    val inputType: Int,
) : FieldHolder(normalize(state)) {
    override fun getKind() = inputType

    /**
     * The state doubles as the text style.
     */
    override fun getTextStyle(): MessagingHelpers = state

    override fun toString(): String =
        "Select(state=$state, onStateChanged=$onStateChanged, onSelected=$onSelected, " +
            "normalize=$normalize, onFieldFocusChanged=$onFieldFocusChanged, " +
            "onCheckMarkPressed=$onCheckMarkPressed, inputType=$inputType)"
}
