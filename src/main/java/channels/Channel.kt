package channels

/** A realtime channel, equal to another of the same name. */
data class Channel(val name: String)
