package persistence

/** The key-value storages' maker under the name the session factory makes a user's storage by. */
typealias StorageProvider = mapping.Storages
