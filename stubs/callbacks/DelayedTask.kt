// Stand-in for a delayed task of the network state tracker's library (kind 29: the lost network leaves no transports).
// Library: connectivity_plus, a Flutter plug-in (from pub; no Maven registry serves it).
package callbacks

import connectivity.NetworkStateTracker

class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 29) (target as NetworkStateTracker).transports = emptyList()
    }
}
