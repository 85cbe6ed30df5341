package app.text

/** Pieces of a data class's toString. */
object StringBuilders {
    /** Appends [first], [label], [second] and [nextLabel] to [builder]. */
    @JvmStatic
    fun appendPair(builder: StringBuilder, first: Int, label: String, second: Int, nextLabel: String) {
        builder.append(first).append(label).append(second).append(nextLabel)
    }
}
