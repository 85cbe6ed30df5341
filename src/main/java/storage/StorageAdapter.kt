package storage

import app.model.User
import preferences.PreferenceStore
import store.Storage

/**
 * A user's own store ([storage] is named after the user): it keeps the user with their
 * conversations as their session last had them. [kind] is the decompiled call's mask of the
 * defaults it leaves.
 */
internal class StorageAdapter(storage: Storage, @Suppress("UNUSED_PARAMETER") kind: Int) {
    var user: User? by PreferenceStore(storage, "USER", User::class.java)
}
