// Stand-in for Compose's remembered-value release tracker: the released nodes, their registry, released values.
package app.tracking

import app.runtime.RememberedValue

class ReleaseTracker(var registry: Any?) {
    var releasedNodes: Any? = null
    val released = mutableListOf<RememberedValue>()

    fun release(value: RememberedValue) {
        released.add(value)
    }
}
