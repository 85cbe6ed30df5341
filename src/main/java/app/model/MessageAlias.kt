package app.model

/** The message model (declared in Message2.kt) under its file's name, which callers import. */
typealias Message2 = Message
