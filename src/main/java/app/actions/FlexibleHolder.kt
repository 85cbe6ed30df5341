package app.actions

/** Yields a value on demand, as an injection provider does. */
interface FlexibleHolder {
    fun get(): Any?

    /** As a Pigeon ProxyApi registrar (the web view's): its codec. */
    val manager: cf.MessageCodec<Any?>? get() = null

    /** As the user's persistence: rewrites what it keeps in an older form in the current one. A holder that keeps nothing has nothing to migrate. */
    suspend fun migrateIfNeeded() {}

    /** As the user's persistence: the kept conversation [id]; a holder that keeps none gives null. */
    suspend fun findConversation(id: String?): app.model.Conversation? = null

    companion object {
        /** A web view's failed answer to the page (a prompt's) is only logged. */
        @JvmStatic
        fun logError(error: Throwable?) = android.util.Log.e("FlexibleHolder", error?.message, error)
    }
}

/** The user's persistence under the name the session factory builds it by. */
internal fun FlexibleHolder(
    userStorage: storage.StorageAdapter,
    appStorage: persistence.PersistedUserStore,
    clientIdProvider: ConversationKitStorage,
    sharedStorage: ConversationKitStorage,
    restClientFiles: app.conversation.state.UploadFileResourceProvider,
) = persistence.UserPersistence(userStorage, appStorage, clientIdProvider, sharedStorage, restClientFiles)

/** The user's REST client under the name the session factory builds it by: the calls go through [headers]; [api] and [files] have no reader in it. */
internal fun FlexibleHolder(appId: String, appUserId: String, headers: api.ApiService, api: rest.RestApi, files: app.conversation.state.UploadFileResourceProvider) =
    app.conversations2.UserRestClient(appUserId, appId, headers)
