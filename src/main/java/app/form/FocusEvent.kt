package app.form

/**
 * A form field got or lost focus: which field (its index in the form) and the text it held then.
 */
data class FocusEvent(
    val fieldIndex: Int,
    val text: String?,
)
