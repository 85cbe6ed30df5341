/*
 * Data class holding an email field's state and callbacks. Its superclass receives
 * normalize(state) every time the constructor or copy runs, so a copy with a new state also gets a
 * freshly normalized value.
 */
package app.form

import messaging.ui.MessagingHelpers

data class EmailField(
    val state: EmailFieldState,
    val onStateChanged: (EmailFieldState) -> Unit,
    val onEmailChanged: (EmailFieldState) -> Unit,
    val normalize: (EmailFieldState) -> Any?,
    val onFieldFocusChanged: (Boolean) -> Unit,
    val inputType: Int,
) : FieldHolder(normalize(state)) {
    override fun getKind() = inputType

    override fun getTextStyle(): MessagingHelpers = state

    override fun toString(): String =
        "Email(state=$state, onStateChanged=$onStateChanged, onEmailChanged=$onEmailChanged, " +
            "normalize=$normalize, onFieldFocusChanged=$onFieldFocusChanged, inputType=$inputType)"
}
