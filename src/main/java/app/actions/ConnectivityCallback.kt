/*
 * Forwards Android network callbacks to one of three owners, chosen by kind. Kind 0 sets a
 * holder's connection status flow to CONNECTED or DISCONNECTED. Kind 1 tells a NetworkMonitor
 * about the network and whether it is up. Any other kind posts work onto a NetworkStateTracker's
 * handler. Only that last kind reacts to capability changes; the other kinds fall back to the base
 * callback.
 */
package app.actions

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import callbacks.DelayedTask
import connectivity.NetworkStateTracker
import app.conversation.state.ConnectionStatus
import kotlinx.coroutines.flow.update
import platform.NetworkMonitor
import tasks.PostedTask

class ConnectivityCallback(val owner: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> (owner as FlexibleHolder).connectionStatus.update { ConnectionStatus.CONNECTED }
            1 -> (owner as NetworkMonitor).onNetworkChanged(network, true)
            else -> {
                val b = owner as NetworkStateTracker
                // Reads the new network's capabilities and posts a task carrying the transports
                // derived from them, so the tracker handles the change through its handler and not
                // on the callback thread.
                b.handler.post(PostedTask(5, b, b.manager.transports((b.manager.connectivityManager as ConnectivityManager).getNetworkCapabilities(network))))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            2 -> (owner as NetworkStateTracker).let {
                // A capability change posts the same kind of task as onAvailable, built from the
                // capabilities passed in.
                it.handler.post(PostedTask(5, it, it.manager.transports(capabilities)))
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> (owner as FlexibleHolder).connectionStatus.update { ConnectionStatus.DISCONNECTED }
            1 -> (owner as NetworkMonitor).onNetworkChanged(network, false)
            else -> {
                val b = owner as NetworkStateTracker
                // A lost network is not reported at once; a task is scheduled on the handler 500
                // ms later.
                b.handler.postDelayed(DelayedTask(b, 29), 500L)
            }
        }
    }
}
