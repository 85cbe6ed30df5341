// Stand-in for a delayed task of the network state tracker's library (kind 29: the lost network leaves no transports).
package callbacks

import connectivity.NetworkStateTracker

class DelayedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 29) (target as NetworkStateTracker).transports = emptyList()
    }
}
