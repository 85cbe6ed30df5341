package app.conversation2

/** Where the SDK-level processor keeps the signed-in user between sessions. */
internal typealias AppStorage = persistence.PersistedUserStore
