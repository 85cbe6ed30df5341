// Stand-in for an event channel's stream holder: the source whose listener the stream handler sets.
package wf

class Holder(@JvmField val source: Source) {
    open class Source {
        @JvmField
        var listener: Any? = null

        open fun onSinkChanged() {}
    }
}
