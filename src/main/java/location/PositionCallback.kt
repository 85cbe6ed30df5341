package location

import android.location.Location

/** The geolocator plug-in's method result: the Flutter engine's MethodChannel.Result. */
typealias MethodResult = io.flutter.plugin.common.MethodChannel.Result

/** Gets the last known position, or an error code (see common.ErrorCodes) when it can't be had. */
interface PositionCallback {
    fun onPosition(location: Location?)

    fun onError(code: Int)
}
