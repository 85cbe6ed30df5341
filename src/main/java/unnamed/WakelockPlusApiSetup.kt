/*
 * Registers message handlers for the toggle and isEnabled calls on the given messenger, with both
 * channels sharing one lazily built codec.
 */
package unnamed

import lifecycle.viewmodel.Dispatcher
import cf.MessageSender as BinaryMessenger
import cf.MessageCodec
import app.activity.WakelockPlusApi

object WakelockPlusApiSetup {

    /**
     * Built on first access by ModuleInitializer(0), which yields PigeonCodec(0); both channels
     * read this same instance.
     */
    val toggleCodec: Lazy<Any?> = lazy(ModuleInitializer(0))

    @JvmStatic
    fun setUp(binaryMessenger: BinaryMessenger, api: WakelockPlusApi?) {
        val messageChannelSuffix = ""
        var separatedMessageChannelSuffix = ""
        // The suffix is empty here, so channel names get no trailing part; a non-empty suffix
        // would be appended after a dot.
        if (messageChannelSuffix.isNotEmpty()) {
            separatedMessageChannelSuffix = "." + messageChannelSuffix
        }
        val toggleChannel =
                Dispatcher(binaryMessenger,
                        y7.PigeonUtils.buildChannelName("dev.flutter.pigeon.wakelock_plus" + "_platform_interface.WakelockPlusApi.toggle", separatedMessageChannelSuffix),
                        toggleCodec.value as MessageCodec<Any?>, null, 4)
        // A null api registers null instead of a handler; handler kind 0 serves toggle and kind 1
        // serves isEnabled.
        toggleChannel.setMessageHandler((api?.let { api -> WakelockMessageHandler(api, 0) }
                ?: run { null }))
        val isEnabledChannel =
                Dispatcher(binaryMessenger,
                        y7.PigeonUtils.buildChannelName(("dev.flutter.pigeon" + ".wakelock_plus_platform_interface.WakelockPlusApi" + ".isEnabled"),
                                separatedMessageChannelSuffix),
                        toggleCodec.value as MessageCodec<Any?>, null, 4)
        isEnabledChannel.setMessageHandler((api?.let { api ->
            WakelockMessageHandler(api, 1)
        }
                ?: run { null }))
    }
}
