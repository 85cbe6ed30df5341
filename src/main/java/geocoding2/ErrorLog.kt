package geocoding2

import android.util.Log

/** Logs a failed creation of a Dart proxy for a native instance of the Pigeon class [label]. */
object ErrorLog {
    @JvmStatic
    fun log(label: String, owner: Any?, exception: Throwable) {
        Log.e("PigeonProxyApiBaseCodec", "Failed to create new Dart proxy instance of $label: $owner. $exception")
    }
}
