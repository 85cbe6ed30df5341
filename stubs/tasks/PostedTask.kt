// Stand-in for a posted task of the network state tracker's library (kind 5: the tracker takes the transports of the network now current).
// Library: connectivity_plus, a Flutter plug-in (from pub; no Maven registry serves it).
package tasks

import connectivity.NetworkStateTracker

class PostedTask(val kind: Int, val target: Any, val argument: Any?) : Runnable {
    override fun run() {
        if (kind == 5) (target as NetworkStateTracker).transports = (argument as List<*>).map { it as Int }
    }
}
