// Stand-in for the network state tracker of a library compiled into the app (ConnectivityCallback kind 2): the transports of the current network, updated on its handler.
// Library: connectivity_plus, a Flutter plug-in (from pub; no Maven registry serves it).
package connectivity

import android.net.NetworkCapabilities
import android.os.Handler

class NetworkStateTracker(val handler: Handler, val manager: TransportReader) {
    /** The transports (NetworkCapabilities.TRANSPORT_*) of the current network; empty when there is none. */
    @Volatile var transports: List<Int> = emptyList()
}

/** Reads the transports of a network from its capabilities. */
class TransportReader(val connectivityManager: Any?) {
    fun transports(capabilities: NetworkCapabilities?): List<Int> =
        if (capabilities == null) emptyList() else (0..10).filter { capabilities.hasTransport(it) }
}
