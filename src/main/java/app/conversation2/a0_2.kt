package app.conversation2

/** [ContextSupplier] under the short name the image loader's set-up uses (kind 1 its disk cache, 2 its memory cache). */
typealias a0_2 = ContextSupplier
