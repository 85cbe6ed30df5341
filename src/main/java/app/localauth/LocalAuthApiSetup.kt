package app.localauth

import cf.MessageCodec
import cf.MessageSender
import lifecycle.viewmodel.Dispatcher
import unnamed.ModuleInitializer

/** Opens the local_auth Pigeon channels: handler message n serves the n-th method of [methods]. */
object LocalAuthApiSetup {
    val codec: Lazy<Any?> = lazy(ModuleInitializer(28))
    private val methods = listOf("isDeviceSupported", "deviceCanSupportBiometrics", "stopAuthentication", "getEnrolledBiometrics", "authenticate")

    /** Serves [api] on [binaryMessenger]; a null [api] closes the channels. */
    @JvmStatic
    fun setUp(binaryMessenger: MessageSender, api: AuthApi?) {
        @Suppress("UNCHECKED_CAST")
        val codec = codec.value as MessageCodec<Any?>
        methods.forEachIndexed { message, method ->
            Dispatcher(binaryMessenger, "dev.flutter.pigeon.local_auth_android.LocalAuthApi.$method", codec, null, 4)
                .setMessageHandler(api?.let { LocalAuthHandler(it, message) })
        }
    }
}
