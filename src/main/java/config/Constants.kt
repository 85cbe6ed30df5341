package config

/** The constant a coroutine body of the conversation screen reads (and drops) before it returns. */
object Constants {
    const val VALUE: Int = 0

    /** The default the merged app.messaging2.IndexedProvider reads for its Unit kinds; its value is not in the sources. */
    val DEFAULT: Any? = null
}
