package common

/** The SDK logger, under the name the screen callbacks read its level by. */
typealias Constants = app.logging.Logger
