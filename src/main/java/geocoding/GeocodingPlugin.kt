/*
 * Attaching builds a registrar from the binding's messenger and application context and installs
 * its channel handlers; detaching tears it down and forgets it.
 */
package geocoding

import io.flutter.embedding.engine.plugins.FlutterPlugin

/** The geocoding plug-in: serves the Geocoder, Address, GeographicBounds and GeocodeListener Pigeon ProxyApis. */
class GeocodingPlugin : FlutterPlugin {
    var registrar: GeocodingRegistrar? = null
        private set

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        registrar = GeocodingRegistrar(flutterPluginBinding.binaryMessenger, flutterPluginBinding.applicationContext)
            .also { it.setUp() }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // A detach with no registrar does nothing.
        registrar?.tearDown()
        registrar = null
    }
}
