package store

/** Where a storage made by util.createStorage keeps its values: a private SharedPreferences file, or memory only. */
enum class StorageType { BASIC, IN_MEMORY }
