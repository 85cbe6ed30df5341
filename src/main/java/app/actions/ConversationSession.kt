package app.actions

/** A user's session as the session factory builds it: their user-level access. */
internal typealias ConversationSession = UserAccess

/** What gives the session's REST requests their client part. */
internal typealias UserHashProvider = RequestFactory

/** Where the settings requests go: the kit's base URL. */
internal val app.model.Config.settingsBaseUrl: String get() = baseUrl

/** The kit's settings under the name the session's dispatcher is built with. */
internal val app.model.Config.options: app.model.ConfigSettings get() = settings
