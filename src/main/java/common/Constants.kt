package common

/** The log level the screen's callbacks read, under the name `messaging.ui2.StoreFactory` uses. */
typealias Constants = app.logging.Logger
