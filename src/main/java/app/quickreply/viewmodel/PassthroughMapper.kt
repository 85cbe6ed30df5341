package app.quickreply.viewmodel

/** A mapper of the message log's shared instances by [kind] (14 to 20); its bodies are not in the sources. */
class PassthroughMapper(val kind: Int)
