// Stand-in for the Flutter engine's plug-in registry: attaches each added plug-in to the engine and,
// once the host activity is attached, to the activity.
package se

import android.app.Activity
import cf.MessageSender
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class PluginRegistry(messenger: MessageSender) {
    val binding = FlutterPlugin.FlutterPluginBinding(messenger)
    private var activity: ActivityPluginBinding? = null

    val plugins = ArrayList<FlutterPlugin>()

    fun add(plugin: FlutterPlugin) {
        plugins.add(plugin)
        plugin.onAttachedToEngine(binding)
        activity?.let { (plugin as? ActivityAware)?.onAttachedToActivity(it) }
    }

    fun attachToActivity(host: Activity) {
        binding.applicationContext = host.applicationContext
        binding.platformViewRegistry.activity = host
        val activityBinding = ActivityPluginBinding(host)
        activity = activityBinding
        plugins.forEach { (it as? ActivityAware)?.onAttachedToActivity(activityBinding) }
    }

    /** The host activity's result, handed to the plug-ins' listeners. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean =
        activity?.onActivityResult(requestCode, resultCode, data) ?: false
}
