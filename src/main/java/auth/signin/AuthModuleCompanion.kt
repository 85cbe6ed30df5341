package auth.signin

import app.errors.ErrorMapper
import cf.MessageCodec
import cf.MessageSender
import lifecycle.viewmodel.Dispatcher
import media.ChannelHandler
import unnamed.ModuleInitializer

/**
 * The sign-in Pigeon API's set-up: opens google_sign_in_android's channels, one per method of [AuthModule].
 * Values reply as `[value]`; clearing a token and revoking access reply `[null]` or their SignInException.
 */
object AuthModuleCompanion {
    val codec: Lazy<Any?> = lazy(ModuleInitializer(24))
    private val methods = listOf("getCredential", "authorize", "clearAuthorizationToken", "revokeAccess")

    /** Serves [api] on [binaryMessenger]; a null [api] closes the channels. */
    @JvmStatic
    fun setUp(binaryMessenger: MessageSender, api: AuthModule?) {
        @Suppress("UNCHECKED_CAST")
        val codec = codec.value as MessageCodec<Any?>
        methods.forEachIndexed { index, method ->
            Dispatcher(binaryMessenger, "dev.flutter.pigeon.google_sign_in_android.GoogleSignInApi.$method", codec, null, 4)
                .setMessageHandler(api?.let { ChannelHandler { message, reply -> handle(it, index, message as List<*>, reply) } })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handle(api: AuthModule, index: Int, args: List<*>, reply: messaging.ReplyChannel) = when (index) {
        0 -> api.getCredential(args[0] as CredentialOptionParams, ErrorMapper(reply, 28))
        1 -> api.authorize(args[0] as List<String>, ErrorMapper(reply, 28))
        2 -> api.clearAuthorizationToken(args[0] as String, ErrorMapper(reply, 27))
        else -> api.revokeAccess(args[0] as String, args[1] as List<String>, ErrorMapper(reply, 27))
    }
}
