package app.messagelog

/** The message log view's rendered state: its entries [a], [e], whether the see-latest view may show, and the theme [h]. */
class TaskJob(@JvmField val a: List<lm.l>, @JvmField val e: Boolean, @JvmField val h: lm.MessagingTheme = lm.MessagingTheme.DEFAULT)
