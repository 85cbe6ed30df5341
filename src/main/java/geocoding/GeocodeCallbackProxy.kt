package geocoding

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
//TMP import app.dispatch3.DispatchRunnable

/** The native GeocodeListener that Dart creates: hands each answer to Dart's listener on the main thread. */
class GeocodeCallbackProxy(@JvmField val api: GeocodingApi) : Geocoder.GeocodeListener {
    private val main = Handler(Looper.getMainLooper())

    override fun onGeocode(addresses: MutableList<Address>) {
        //TMP main.post(DispatchRunnable(24, this, addresses))
    }

    override fun onError(errorMessage: String?) {
        //TMP main.post(DispatchRunnable(23, this, errorMessage.toString()))
    }
}
