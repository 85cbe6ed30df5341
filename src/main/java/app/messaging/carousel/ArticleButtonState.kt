package app.messaging.carousel

/** A carousel item's button: its label, the value it stands for, and what a tap on it does. */
open class ArticleButtonState(
    val text: String,
    val value: String,
    val onClick: (ArticleButtonState) -> Unit = {},
)
