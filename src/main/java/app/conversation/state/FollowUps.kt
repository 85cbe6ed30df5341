package app.conversation.state

/** What a persisted user's arrival tells listeners: the user is updated. */
typealias ButtonMapper = UserUpdated

/** A push token was prepared; the store sends it to the server next. */
data class ImageMapper(val pushNotificationToken: String) : ChatEvent()
