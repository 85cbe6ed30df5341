package views

import android.content.Context
import android.view.View
import io.flutter.plugin.platform.PlatformView

/** A platform view that hosts a plain View, or the content built for the given context. */
class HostedPlatformView(private val view: View) : PlatformView {
    constructor(context: Context, content: (Context) -> View) : this(content(context))

    override fun getView(): View = view

    override fun dispose() {}
}
