package app.form

/**
 * A form's rendering: its [formState] (colours, pending and failed flags), its [fields], and what the form
 * tells its owner: the field values on submit, the values as they change, each field's text under the
 * form's [formTag], and whether a field of the form has focus ([onRender]).
 */
class FormCallbacks(
    val formState: FormState = FormState(0, 0, 0, 0, 0, 0, 0, 0, 0, false, false),
    val fields: List<FieldHolder> = emptyList(),
    val onSubmit: (List<Any?>) -> Unit = {},
    val onValuesChanged: (List<Any?>) -> Unit = {},
    val onFocusEvent: (FocusEvent, String) -> Unit = { _, _ -> },
    val metadata: Map<String, Any?> = emptyMap(),
    val formTag: String = "",
    val onRender: (Boolean) -> Unit = {},
) {
    /** The callback that hears a field's text, as [FieldFocusAction] names it. */
    @JvmField
    val onFieldEvent: (FocusEvent, String) -> Unit = onFocusEvent

    /** The form's tag, as [FieldFocusAction] names it. */
    @JvmField
    val fallbackValue: String = formTag
}
