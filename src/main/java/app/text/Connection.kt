package app.text

/** The base of `TextBase`, a text style's values. */
abstract class Connection
