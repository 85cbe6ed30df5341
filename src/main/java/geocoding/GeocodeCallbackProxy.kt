package geocoding

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import lifecycle.viewmodel.Dispatcher

/**
 * The native GeocodeListener that Dart creates: hands each answer to Dart's listener on the main thread.
 * (The merged app.dispatch3.DispatchRunnable kinds 23 and 24 hold the same sending; it waits in pending/.)
 */
class GeocodeCallbackProxy(@JvmField val api: GeocodingApi) : Geocoder.GeocodeListener {
    private val main = Handler(Looper.getMainLooper())

    override fun onGeocode(addresses: MutableList<Address>) {
        main.post { send("onGeocode", addresses, 24) }
    }

    override fun onError(errorMessage: String?) {
        main.post { send("onError", errorMessage, 23) }
    }

    private fun send(method: String, value: Any?, replyKind: Int) {
        val registrar = api.registrar()
        if (registrar.ignoreCallsToDart) return
        Dispatcher(registrar.messenger, GeocodingRegistrar.PREFIX + "GeocodeListener.$method", registrar.codec(), null, 4)
            .send(listOf(this, value), GeocodeListenerHandler(null, replyKind))
    }
}
