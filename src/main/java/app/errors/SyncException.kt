package app.errors

/** The sync's error for a conversation that neither the cache nor the server holds. */
class SyncException(message: String?) : IllegalStateException(message)
