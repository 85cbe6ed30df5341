package app.conversation.state

/** What a persisted user's arrival tells listeners: the user is updated. */
typealias ButtonMapper = UserUpdated

/** A prepared push token's follow-up: the store sends it to the server. */
typealias ImageMapper = app.actions.UpdatePushToken
