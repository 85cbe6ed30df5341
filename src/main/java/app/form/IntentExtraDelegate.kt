package app.form

/**
 * The value a form's builder (`TaggedHolder` kind 21) starts with and [FormConfig] reads as its form state: three
 * counters and a list, all empty at first.
 */
data class IntentExtraDelegate(val first: Int, val second: Int, val third: Int, val values: List<*>)
