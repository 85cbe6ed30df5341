package persistence

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.User
import preferences.PreferenceStore
import store.Storage

internal class PersistedUserStore(storage: Storage) : app.actions.FlexibleHolder {

    // Single-threaded IO dispatcher so that writes to the persisted user never overlap.
    private val persistedUserDispatcher = Dispatchers.IO.limitedParallelism(1)

    private val userPreference = PreferenceStore(storage, "PERSISTED_USER", User::class.java)

    private var persistedUser: User? by userPreference

    /**
     * Saves the user in our persistence layer.
     *
     * @param user changed user object.
     */
    suspend fun savePersistedUser(user: User) {
        withContext(persistedUserDispatcher) {
            // Assigning through the delegate writes to storage, so it runs on the single-threaded
            // dispatcher; overlapping saves queue up instead of interleaving.
            persistedUser = user
        }
    }

    /** The dispatcher that reads of the persisted user run on. */
    val dispatcher get() = persistedUserDispatcher

    /** The user saved by an earlier session, or null. */
    fun loadUser(): User? = persistedUser

    suspend fun saveUser(user: User) = savePersistedUser(user)

    /** The kept user, as a provider yields it. */
    override fun get(): Any? = loadUser()

    /** Writes the kept user again, so that one kept in an older form is kept in the current one. */
    override suspend fun migrateIfNeeded() {
        withContext(persistedUserDispatcher) { persistedUser?.let { persistedUser = it } }
    }

    /** The conversation [id] of the kept user. */
    override suspend fun findConversation(id: String?): app.model.Conversation? =
        withContext(persistedUserDispatcher) { persistedUser?.conversations?.firstOrNull { it.id == id } }

    /** Forgets the persisted user, as a logout does. */
    suspend fun clear() {
        withContext(persistedUserDispatcher) { persistedUser = null }
    }
}
