package auth.signin

import cf.MessageSender

/** The sign-in Pigeon API's set-up: keeps the API served on each messenger, or drops it for a null [api]. */
object AuthModuleCompanion {
    private val apis = java.util.WeakHashMap<MessageSender, AuthModule>()

    @JvmStatic
    fun setUp(binaryMessenger: MessageSender, api: AuthModule?) {
        if (api == null) apis.remove(binaryMessenger) else apis[binaryMessenger] = api
    }
}
