package network

/** What tells the messaging of the device's network: the kit's connectivity observer. */
typealias NetworkMonitor = app.actions.ConnectivityObserver
