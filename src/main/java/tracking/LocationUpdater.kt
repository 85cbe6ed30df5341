package tracking

/** The geolocator's location client: requests updates for its location request once the settings allow it. */
interface LocationUpdater {
    val request: Any?

    fun requestUpdates(request: Any?)
}
