package app.messagelog

/** The message log view's rendered state: its entries [a], and [e], whether the see-latest view may show. */
class TaskJob(@JvmField val a: List<lm.l>, @JvmField val e: Boolean)
