package audio.devices

import io.flutter.plugin.common.MethodChannel

/** Sends audio device events to the Dart side as method calls whose arguments are a list. */
class AudioEventSink(private val channel: MethodChannel) {
    fun emit(method: String, vararg args: Any?) {
        channel.invokeMethod(method, args.toList())
    }
}
