package app.messaging2

/** A handler the messaging graph's default state holds by [kind] (23, 24); its bodies are not in the sources. */
class IndexedHandler(val kind: Int)
