package callbacks

/** Told a string (a text field's new text, a page's title). */
fun interface StringCallback {
    fun invoke(value: String)
}
