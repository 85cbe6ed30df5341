package auth.signin

import cf.MessageSender

/**
 * The sign-in Pigeon API's set-up. The API's methods (their handler bodies) are not in the sources, so
 * set-up only keeps the API served on each messenger, or drops it for a null [api].
 */
object AuthModuleCompanion {
    private val apis = java.util.WeakHashMap<MessageSender, AuthModule>()

    @JvmStatic
    fun setUp(binaryMessenger: MessageSender, api: AuthModule?) {
        if (api == null) apis.remove(binaryMessenger) else apis[binaryMessenger] = api
    }

    /** The API served on [binaryMessenger], if any. */
    @JvmStatic
    fun apiOn(binaryMessenger: MessageSender): AuthModule? = apis[binaryMessenger]
}
