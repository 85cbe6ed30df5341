package app.actions

import android.content.Context
import android.net.ConnectivityManager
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
class ConnectivityObserver(val context: Context) : FlexibleHolder {
    val connectivityManager: ConnectivityManager? = context.getSystemService(ConnectivityManager::class.java)
    val connectionStatus = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val isConnected = AtomicBoolean(false)

    val connectivityCallback: ConnectivityManager.NetworkCallback = ConnectivityCallback(this, 0)

    /** The current status, as a provider yields it. */
    override fun get(): Any? = connectionStatus.value

    /** Registers the network callback, once. */
    fun startObserving() {
        if (isConnected.compareAndSet(false, true)) connectivityManager?.registerDefaultNetworkCallback(connectivityCallback)
    }

    /** The network's changes from now on; the status held before the first change is not repeated. */
    fun observe(): Flow<ConnectionStatus> = connectionStatus.drop(1).onStart { startObserving() }
}

/** The network status of the FlexibleHolder that is the connectivity observer. */
internal val FlexibleHolder.connectionStatus: MutableStateFlow<ConnectionStatus>
    get() = (this as ConnectivityObserver).connectionStatus

/** Starts the connectivity observer's network callback. */
internal fun FlexibleHolder.startObserving() = (this as ConnectivityObserver).startObserving()
