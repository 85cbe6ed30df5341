package app.function

/** A function of the message log's shared instances by [kind] (19 to 21); its bodies are not in the sources. */
class IndexedFunction(val kind: Int)
