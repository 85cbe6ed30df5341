package app.model

/** The typing activities the screen publishes, under the name its collectors use. */
typealias TypingActivity = ActivityDataType
