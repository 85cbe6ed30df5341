package app.messaging.carousel

import app.content.ContentType

/** A carousel item's button: its label, the value it stands for, and what a tap on it does. */
open class ArticleButtonState(
    val text: String,
    val value: String,
    val onClick: (ArticleButtonState) -> Unit = {},
)

/** A button that opens [url] in the browser; [extra] is the content type the link is reported with. */
class LinkButtonState(text: String, value: String, val url: String, val extra: ContentType, onClick: (ArticleButtonState) -> Unit = {}) :
    ArticleButtonState(text, value, onClick)

/** A button that sends [payload] back to the business. */
class PostbackButtonState(text: String, value: String, val payload: String, onClick: (ArticleButtonState) -> Unit = {}) :
    ArticleButtonState(text, value, onClick)

/** A button that opens [url] in a web view of size [mode]. */
class WebViewButtonState(text: String, value: String, val url: String, val mode: app.velvelor.FileSize, val extra: ContentType, onClick: (ArticleButtonState) -> Unit = {}) :
    ArticleButtonState(text, value, onClick)

/** A button that does nothing (an action the carousel cannot run). */
class NoOpButtonState(text: String, value: String) : ArticleButtonState(text, value)
