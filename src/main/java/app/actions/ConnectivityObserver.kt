package app.actions

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.conversation.state.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Follows the device's network: [observe] gives CONNECTED when a network comes and DISCONNECTED
 * when it goes. The callback is registered on the first [observe] and stays until the kit is
 * invalidated ([isConnected] then goes false).
 */
class ConnectivityObserver(val context: Context) {
    val connectivityManager: ConnectivityManager? = context.getSystemService(ConnectivityManager::class.java)
    val connectionStatus = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val isConnected = AtomicBoolean(false)

    val connectivityCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectionStatus.value = ConnectionStatus.CONNECTED
        }

        override fun onLost(network: Network) {
            connectionStatus.value = ConnectionStatus.DISCONNECTED
        }
    }

    /** The network's changes from now on; the status held before the first change is not repeated. */
    fun observe(): Flow<ConnectionStatus> = connectionStatus.drop(1).onStart {
        if (isConnected.compareAndSet(false, true)) connectivityManager?.registerDefaultNetworkCallback(connectivityCallback)
    }
}
