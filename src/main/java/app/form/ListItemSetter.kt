package app.form

/**
 * Mode 0 stores a value and notifies; any other mode only refreshes an existing item. It always
 * returns Unit.
 */
class ListItemSetter(
    private val holder: FormHolder,
    private val index: Int,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val form = holder
        val position = index
        when (mode) {
            // stores the value at the position and reports the updated values
            0 -> {
                val values = form.values
                values[position] = value
                // The listener receives the values after the new entry is stored.
                form.callbacks.onValuesChanged(values)
            }

            // refreshes the item at the position, if there is one
            else -> form.items.getOrNull(position)?.also {
                with(form) {
                    refreshItem(it)
                }
            }
        }

        return Unit
    }
}
