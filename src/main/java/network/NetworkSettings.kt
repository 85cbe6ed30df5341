package network

/** Where the analytics repository reports: the backend's base URL and the integration the events belong to. */
data class NetworkSettings(val baseUrl: String, val integrationId: String)
