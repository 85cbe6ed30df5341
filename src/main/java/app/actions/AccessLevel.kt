package app.actions

/**
 * What the store may do for now: app-level access before a user exists ([AppAccess]), user-level
 * access once one does ([UserAccess]). Each level brings the processor that handles actions.
 */
sealed class AccessLevel

/** The access level under the name its two kinds extend. */
typealias Context2 = AccessLevel
