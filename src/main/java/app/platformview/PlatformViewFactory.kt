/*
 * Creates Flutter PlatformViews in one of three ways, chosen by the secondary constructor used.
 * Each secondary constructor sets both kind and source, and create casts source according to kind.
 * Native builds a MessengerPlatformView from the messenger and a creation-parameter map. Android
 * looks up a navigator by route in a MethodCallAction. Widget fetches an existing object by
 * numeric id from a TaskJob.
 */
package app.platformview

import action.MethodCallAction
import android.content.Context
import android.view.View
import channel.BinaryMessenger
import channel.DefaultMessageCodec
import channel.MessageCodec
import geocoding2.TaskJob
import io.flutter.plugin.platform.PlatformView
import views.HostedPlatformView
import webview.WebViewCodec
import webview.WebViewListener

/**
 * 平台视图工厂：按构造时传入的来源类型创建对应的 [PlatformView]。
 */
internal class PlatformViewFactory(val registry: MessageCodec) : io.flutter.plugin.platform.PlatformViewFactory(registry) {

    /**
     * Both lateinit fields are assigned only in the secondary constructors. create relies on them
     * being set.
     */
    private lateinit var kind: Kind

    private lateinit var source: Any

    private enum class Kind { Native, Android, Widget }

    override fun create(context: Context, viewId: Int, value: Any?): PlatformView {
        return when (kind) {
            Kind.Native -> {
                // In this mode the creation argument must be a Map<String, Any>.
                MessengerPlatformView(
                    context,
                    source as BinaryMessenger,
                    viewId,
                    value as Map<String, Any>
                )
            }

            // The argument's identifier is used as the key into the action's entries, and the
            // entry's content is wrapped in a HostedPlatformView.
            Kind.Android -> {
                val listener = value as WebViewListener
                val route = listener.identifier
                val navigator = (source as MethodCallAction).entries[route].content
                HostedPlatformView(context, navigator)
            }

            Kind.Widget -> {
                // A null id is rejected. The Int is widened to Long for getInstance.
                val id = value as Int?
                    ?: throw IllegalStateException("An identifier is required to retrieve a View instance.")
                val obj = (source as TaskJob).getInstance(id.toLong())

                // A PlatformView is returned as is and a plain View is wrapped. Anything else,
                // including null, throws with both the argument and the lookup result in the
                // message.
                when (obj) {
                    is PlatformView -> obj
                    is View -> HostedPlatformView(obj)
                    else -> throw IllegalStateException("Unable to find a PlatformView or View instance: $value, $obj")
                }
            }
        }
    }

    constructor(binaryMessenger: BinaryMessenger) : this(registry = DefaultMessageCodec.INSTANCE) {
        kind = Kind.Native
        source = binaryMessenger
    }

    /**
     * This mode uses the WebViewCodec codec; the other two use DefaultMessageCodec.
     */
    constructor(action: MethodCallAction) : this(registry = WebViewCodec.codec()) {
        kind = Kind.Android
        source = action
    }

    constructor(taskJob: TaskJob) : this(registry = DefaultMessageCodec.INSTANCE) {
        kind = Kind.Widget
        source = taskJob
    }
}
