// Stand-in for a Flutter plug-in's event-stream holder (package wf, where the webview_flutter error helper wf.h_2
// also lies): TaggedDelegate kind 18 is its EventChannel.StreamHandler, which sets the source's listener and tells it.
// The first commit shows no more of the class than these members.
package wf

class Holder(@JvmField val source: Source) {
    open class Source {
        @JvmField
        var listener: Any? = null

        open fun onSinkChanged() {}
    }
}
