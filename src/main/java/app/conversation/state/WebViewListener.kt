package app.conversation.state

import app.model.WebViewActionSize

/** A received message's default action is a web view: [uri] is to open at [size] in the conversation [conversationId]. */
data class WebViewListener(val text: String, val uri: String, val conversationId: String, val size: WebViewActionSize) : ChatEvent()
