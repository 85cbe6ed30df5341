package messaging.screen

import io.flutter.plugin.common.MethodChannel

/** What hosts the messaging's screens in the SDK's graph (its provider binds one); the sources that build it are not in. */
class ConversationHost {
    /** The Flutter messaging plug-in's registration, when the plug-in hosts the screens. */
    lateinit var registration: Registration

    /** The Dart call being answered. */
    lateinit var result: MethodChannel.Result

    fun onSuccess(value: Any?) = result.success(value)

    class Registration(val plugin: Any?)
}
