/*
 * Data class holding a text field's config and callbacks. Its superclass receives normalize(state)
 * every time the constructor or copy runs. The secondary constructor fills all three callbacks
 * with NoOpHandler instances (26, 27, 28) and derives the input type from a mask.
 */
package app.form

import defaults.NoOpHandler
import messaging.ui.MessagingHelpers

data class TextField(
    val state: TextFieldConfig,
    val onStateChanged: (TextFieldConfig) -> Unit,
    val onTextChanged: (String) -> Unit,
    val normalize: (TextFieldConfig) -> Any?,
    val onFieldFocusChanged: (Boolean) -> Unit,
    val inputType: Int,
) : FieldHolder(normalize(state)) {
    /**
     * For example, mask 0x21 makes this 8192, while mask 0x01 keeps the given inputType.
     */
    override fun getKind() = inputType

    override fun getTextStyle(): MessagingHelpers = state

    override fun toString(): String =
        "Text(state=$state, onStateChanged=$onStateChanged, onTextChanged=$onTextChanged, " +
            "normalize=$normalize, onFieldFocusChanged=$onFieldFocusChanged, inputType=$inputType)"

    // when bit 0x20 of the mask is set, the input type falls back to 8192
    constructor(
        state: TextFieldConfig,
        normalize: (TextFieldConfig) -> Any?,
        inputType: Int,
        mask: Int,
    ) : this(state = state,
        onStateChanged = NoOpHandler(26),
        onTextChanged = NoOpHandler(27),
        normalize = normalize,
        onFieldFocusChanged = NoOpHandler(28),
        inputType = if ((mask and 0x20) != 0) 8192 else inputType)

}
