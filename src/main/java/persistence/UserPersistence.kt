package persistence

import app.actions.ConversationKitStorage
import app.actions.FlexibleHolder
import app.conversation.state.UploadFileResourceProvider
import app.model.User
import kotlinx.coroutines.withContext
import storage.StorageAdapter

/**
 * A signed-in user's persistence: [userStorage] is the user's own store, [appStorage] keeps the
 * user whom the next start restores, [clientIdProvider] the install's client id, [sharedStorage]
 * what every user of the install shares (the push token) and [restClientFiles] the files the user
 * uploads.
 */
internal class UserPersistence(
    private val userStorage: StorageAdapter,
    private val appStorage: PersistedUserStore,
    val clientIdProvider: ConversationKitStorage,
    val sharedStorage: ConversationKitStorage,
    private val restClientFiles: UploadFileResourceProvider,
) : FlexibleHolder {
    /** The user as their own store kept them, or null. */
    override fun get(): User? = userStorage.user

    /** Keeps [user], with their conversations, in their own store. */
    suspend fun saveUser(user: User) = withContext(appStorage.dispatcher) { userStorage.user = user }

    /** Forgets the user, as a logout does: the one the next start restores, their own store and their uploads. */
    suspend fun clear() {
        appStorage.clear()
        withContext(appStorage.dispatcher) { userStorage.user = null }
        restClientFiles.clearUploadedFiles()
    }
}
