package app.actions

/** The kit's mutex-guarded call with an optional number creates the user (from a proactive message, when given). */
typealias SetPageSize = CreateUser

/** Shows or hides the user's typing indicator; [status] is the indicator's state. */
data class SetTypingIndicator(val status: Int) : Action()

/** Turns the notifications of the notification setting [id] on or off. */
data class UpdateNotificationSettings(val id: Int, val enableNotification: Boolean) : Action()

/** Rates a conversation (for instance a satisfaction score). */
data class UpdateRating(val conversationId: String, val rating: Double) : Action()
