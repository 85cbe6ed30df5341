package config

/** The default the merged app.messaging2.IndexedProvider reads for its Unit kinds; its value is not in the sources. */
object Constants {
    val DEFAULT: Any? = null
}
