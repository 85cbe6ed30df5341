package events

/** The messaging event told to the host app when the user presses a postback button. */
data class PostbackClicked(val id: String, val timestamp: Long, val postbackData: PostbackEventData)

/** The conversation of the pressed postback button and its text. */
data class PostbackEventData(val conversationId: String, val actionName: String)
