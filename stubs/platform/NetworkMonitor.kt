// Stand-in for the network monitor of a library compiled into the app (ConnectivityCallback kind 1): the network it last heard of and whether it is up.
// Library: not named by the first commit; no use of it tells which library it is.
package platform

import android.net.Network

open class NetworkMonitor {
    @Volatile var network: Network? = null
    @Volatile var available = false

    open fun onNetworkChanged(network: Network, available: Boolean) {
        this.network = network
        this.available = available
    }
}
