package geocoding

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import app.dispatch3.DispatchRunnable

/**
 * The native GeocodeListener that Dart creates: hands each answer to Dart's listener on the main thread, through
 * the merged [DispatchRunnable] (kind 23 sends an error, kind 24 the addresses).
 */
class GeocodeCallbackProxy(@JvmField val api: GeocodingApi) : Geocoder.GeocodeListener {
    private val main = Handler(Looper.getMainLooper())

    override fun onGeocode(addresses: MutableList<Address>) {
        main.post(DispatchRunnable(24, this, addresses))
    }

    override fun onError(errorMessage: String?) {
        main.post(DispatchRunnable(23, this, errorMessage))
    }
}
