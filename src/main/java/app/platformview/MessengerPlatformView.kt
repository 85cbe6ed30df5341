package app.platformview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import channel.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

/** A native platform view made from its creation parameters; it keeps the messenger it talks to Dart through. */
internal class MessengerPlatformView(context: Context, val messenger: BinaryMessenger, val viewId: Int, val params: Map<String, Any>) : PlatformView {
    private val view = FrameLayout(context).apply { id = viewId; tag = params }

    override fun getView(): View = view

    override fun dispose() {}
}
