/*
 * Connects Android's audio device list to Dart. Attaching to the engine opens the channel, gets
 * the AudioManager and registers a device callback. Detaching unregisters that callback and
 * removes the handler. Replies to queries are built by AudioDeviceMapper, one map per device.
 */
package audio.devices

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import audio.mapping.AudioDeviceMapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The audio manager's device part on the "com.ryanheise.android_audio_manager" channel: "getDevices"
 * with a list [flags] replies the devices as maps, and each device added or removed goes to Dart as
 * "onAudioDevicesAdded" / "onAudioDevicesRemoved" with a list holding the list of device maps.
 */
class AudioDevicesPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private var audioManager: AudioManager? = null
    private var deviceListener: AudioDeviceListener? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.ryanheise.android_audio_manager")
        channel.setMethodCallHandler(this)
        this.channel = channel
        val audioManager = flutterPluginBinding.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioManager = audioManager
        val listener = AudioDeviceListener(AudioEventSink(channel), AudioDeviceListener.KIND_PLATFORM)
        deviceListener = listener
        // Device callbacks run on the main looper's handler, so events reach the channel on the
        // main thread, which Flutter's channels expect.
        audioManager.registerAudioDeviceCallback(listener, Handler(Looper.getMainLooper()))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The callback is unregistered before the channel handler is cleared, which stops device
        // events from going to a channel that is being closed.
        deviceListener?.let { audioManager?.unregisterAudioDeviceCallback(it) }
        deviceListener = null
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getDevices" -> {
                // The first list argument picks the flags, so [2] passes 2. A missing, empty or
                // non-numeric argument falls back to all devices.
                val flags = ((call.arguments as? List<*>)?.firstOrNull() as? Number)?.toInt() ?: AudioManager.GET_DEVICES_ALL
                // With no manager held, the reply is an empty list rather than an error.
                val devices = audioManager?.getDevices(flags) ?: emptyArray()
                result.success(devices.map { AudioDeviceMapper.map(it) })
            }
            else -> result.notImplemented()
        }
    }
}
