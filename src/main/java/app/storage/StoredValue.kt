package app.storage

/** The metadata storage's name for a property kept in the SDK's storage. */
typealias StoredValue<T> = preferences.PreferenceStore<T>
