package kitmodel

/** The kit's configuration under this package's name. */
typealias ConversationKitConfig = app.model.Config
