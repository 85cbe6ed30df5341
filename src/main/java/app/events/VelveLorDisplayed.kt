package app.events

/** The messaging event told to the host app when a conversation extension page is displayed. */
data class VelveLorDisplayed(val id: String, val timestamp: Long, val extensionData: ExtensionData)

/** The conversation an extension was opened in and the page's address. */
data class ExtensionData(val conversationId: String, val url: String)
