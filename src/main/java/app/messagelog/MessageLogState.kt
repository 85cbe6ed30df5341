package app.messagelog

import links.UrlHandler

/** The message log's state as the messaging graph's default (kind 2) makes it: its entries and flags; its readers are not in the sources. */
class MessageLogState(
    val entries: List<Any?>,
    val loading: Boolean,
    val items: MutableMap<Any?, Any?>,
    val first: Boolean,
    val second: Boolean,
    val third: Boolean,
    val text: String,
    val urlHandler: UrlHandler,
    val extra: Any?,
)
