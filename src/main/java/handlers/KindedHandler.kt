package handlers

/** A form field's focus callback (kinds 2 to 4: text, email, select field) handing the focus on to [target]. */
@Suppress("UNUSED_PARAMETER")
class KindedHandler(private val target: (Boolean) -> Unit, kind: Int) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) = target(hasFocus)
}
