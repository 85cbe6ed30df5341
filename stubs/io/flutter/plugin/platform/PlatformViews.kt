// Stand-in for the Flutter engine's platform views: a native view shown in the Flutter UI (PlatformView), the
// factory that makes one for a view type, and the registry of factories with the engine's platform-views
// controller on the `flutter/platform_views` channel: `create` {id, viewType, params} makes the view through its
// factory (params are bytes encoded by the factory's codec, as Dart sends them, or a plain value) and adds it to the host activity's
// content, replying the id; `dispose` {id} removes it.
package io.flutter.plugin.platform

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer

interface PlatformView {
    fun getView(): View?

    fun dispose()
}

abstract class PlatformViewFactory(val createArgsCodec: MessageCodec<Any?>?) {
    abstract fun create(context: android.content.Context, viewId: Int, args: Any?): PlatformView
}

class PlatformViewRegistry(messenger: MessageSender) : MethodChannel.MethodCallHandler {
    private val factories = HashMap<String, PlatformViewFactory>()
    private val views = HashMap<Int, PlatformView>()

    /** The host activity, set once it is attached. */
    var activity: Activity? = null

    init {
        MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(this)
    }

    fun registerViewFactory(viewType: String, factory: PlatformViewFactory): Boolean = factories.putIfAbsent(viewType, factory) == null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val args = call.arguments as Map<*, *>
        val id = (args["id"] as Number).toInt()
        try {
            when (call.method) {
                "create" -> {
                    val factory = factories[args["viewType"]] ?: throw IllegalStateException("Trying to create a platform view of unregistered type: ${args["viewType"]}")
                    // Dart sends the parameters encoded by the factory's codec; a plain value is encoded here first.
                    val params = factory.createArgsCodec?.let { codec ->
                        codec.decodeMessage((args["params"] as? ByteArray)?.let { ByteBuffer.wrap(it) } ?: codec.encodeMessage(args["params"]))
                    }
                    val host = activity ?: throw IllegalStateException("No activity to show platform view $id")
                    val view = factory.create(host, id, params)
                    views[id] = view
                    view.getView()?.let { host.addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
                    result.success(id)
                }
                "dispose" -> {
                    val view = views.remove(id) ?: throw IllegalStateException("Disposing unknown platform view with id: $id")
                    view.getView()?.let { (it.parent as? ViewGroup)?.removeView(it) }
                    view.dispose()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: RuntimeException) {
            result.error("error", e.message, Log.getStackTraceString(e))
        }
    }
}
