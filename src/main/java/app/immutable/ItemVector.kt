package app.immutable

/** The persistent list of screen items under the screen state's name. */
typealias ItemVector = vector.SmallItemVector<Any?>
