package fm

/** A text cell's menu option (kind 22, copy): the cell's text handed to [target], the log's copy callback. */
class f_2(private val target: ao.o_2, private val kind: Int) : (String) -> Unit {
    override fun invoke(text: String) = target(text)
}
