package app.model

/** Whether an action's button can still be used. */
enum class MessageActionState(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
}

/** How tall the web view that a web view action opens is. */
enum class WebViewActionSize {
    COMPACT,
    TALL,
    FULL,
}

/** A button that opens [uri] in the browser. */
data class LinkAction(
    @get:JvmName("id") val id: String,
    val text: String,
    val uri: String,
    val isDefault: Boolean = false,
    val state: MessageActionState = MessageActionState.ACTIVE,
    val metadata: Map<String, Any?>? = null,
) : BaseContentPayload(ActionType.LINK) {
    override fun getId(): String = id
}

/** A button that opens [uri] in a web view of [size]; [fallback] opens in the browser. */
data class WebViewAction(
    @get:JvmName("id") val id: String,
    val text: String,
    val uri: String,
    val fallback: String,
    val size: WebViewActionSize = WebViewActionSize.FULL,
    val isDefault: Boolean = false,
    val state: MessageActionState = MessageActionState.ACTIVE,
    val metadata: Map<String, Any?>? = null,
) : BaseContentPayload(ActionType.WEBVIEW) {
    override fun getId(): String = id
}

/** A button that sends [payload] back to the business without showing a message. */
data class PostbackAction(
    @get:JvmName("id") val id: String,
    val text: String,
    val payload: String,
    val metadata: Map<String, Any?>? = null,
) : BaseContentPayload(ActionType.POSTBACK) {
    override fun getId(): String = id
}

/** A quick reply: tapping it sends [text] as the user's message with [payload]. */
data class ReplyAction(
    @get:JvmName("id") val id: String,
    val text: String,
    val payload: String,
    val iconUrl: String? = null,
    val metadata: Map<String, Any?>? = null,
) : BaseContentPayload(ActionType.REPLY) {
    override fun getId(): String = id
}
