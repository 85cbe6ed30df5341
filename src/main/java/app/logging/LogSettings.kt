package app.logging

/** The SDK's log settings under the name the kit's stand-in uses. */
typealias LogSettings = Logger

/** The SDK's log settings under the name the dispatcher uses. */
typealias Constants = Logger
