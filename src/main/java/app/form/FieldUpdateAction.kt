package app.form

/**
 * A field's state changed (kind 0 text, 1 email, 2 select): its value, as the field normalizes it, goes to
 * [setter], and its text to [onFocusEvent] under the form's [formTag].
 */
class FieldUpdateAction<S>(
    private val setter: (Any?) -> Any,
    private val field: FieldHolder,
    private val onFocusEvent: (FocusEvent, String) -> Unit,
    private val fieldIndex: Int,
    private val formTag: String,
    private val kind: Int,
) : (S) -> Unit {
    override fun invoke(state: S) {
        val text = when (kind) {
            0 -> {
                state as TextFieldConfig
                setter((field as TextField).normalize(state))
                state.text
            }
            1 -> {
                state as EmailFieldState
                setter((field as EmailField).normalize(state))
                state.value
            }
            else -> {
                state as SelectFieldState
                setter((field as SelectField).normalize(state))
                state.options.firstOrNull()?.value
            }
        }
        onFocusEvent(FocusEvent(fieldIndex, text), formTag)
    }
}
