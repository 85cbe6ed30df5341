/*
 * Opens every geocoding channel under one name prefix and one codec, and keeps the state their
 * handlers share. setUp installs one handler per channel name; tearDown runs the same loop with
 * null handlers, then cuts off calls to Dart and stops the instance manager. Native instances
 * reach Dart through the codec: an unseen Address, Geocoder, GeographicBounds or Locale is first
 * registered and announced by pigeon_newInstance, then written by identifier. When the manager
 * finds a collected instance, it calls removeStrongReference, which tells Dart to drop its copy.
 */
package geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.handler.ChannelHandler
import cf.MessageCodec
import cf.MessageSender
import cg.Result
import geocoding2.AddressGetterHandler
import geocoding2.ErrorLoggingFunction
import geocoding2.GeographicBounds
import geocoding2.PigeonException
import geocoding2.RemoveReferenceCallback
import io.flutter.plugin.common.BasicMessageChannel
import java.util.Locale
import lifecycle.viewmodel.Dispatcher
import pigeon.InstanceManagerHandler

/**
 * The geocoding plug-in's Pigeon ProxyApi registrar: opens its channels on [messenger] and keeps what their
 * handlers share: the instance manager, the codec that passes native instances to Dart by identifier, and
 * whether calls to Dart are ignored (once the plug-in is detached).
 */
class GeocodingRegistrar(@JvmField val messenger: MessageSender, @JvmField val context: Context) {
    @JvmField
    var ignoreCallsToDart = false

    @JvmField
    val instanceManager = InstanceManager { removeStrongReference(it) }

    /**
     * Answers true for values sent by identifier: the four announced classes, and
     * GeocodeCallbackProxy, which is not announced; any other value goes to the standard codec.
     */
    private val codec = ProxyApiCodec(instanceManager) { value ->
        when (value) {
            is Address -> newInstance(value, "Address", 7, ErrorLoggingFunction(value, 0))
            is GeographicBounds -> newInstance(value, "GeographicBounds", 11, ErrorLoggingFunction(value, 1))
            is Geocoder -> newInstance(value, "Geocoder", 10, ErrorLoggingFunction(value, 4))
            is Locale -> newInstance(value, "Locale", 13, ErrorLoggingFunction(value, 5))
            !is GeocodeCallbackProxy -> return@ProxyApiCodec false
        }
        true
    }

    private val api = GeocodingApi(this)

    fun codec(): MessageCodec<Any?> = codec

    private fun channel(name: String) = Dispatcher(messenger, PREFIX + name, codec, null, 4)

    /** Sets the handlers of Dart's calls; with [attach] false removes them. */
    fun setUp(attach: Boolean = true) {
        // Geocoder.GeocodeListener exists only from API 33; below it, the listener constructor and
        // both lookups go to GeocodeListenerHandler kinds instead.
        val modern = Build.VERSION.SDK_INT >= 33
        // Each Address getter gets its list index as selector, so getAdminArea, third in the list,
        // is served on Address.getAdminArea by selector 2.
        val handlers = mapOf<String, BasicMessageChannel.MessageHandler<Any?>>(
            "PigeonInternalInstanceManager.removeStrongReference" to InstanceManagerHandler(instanceManager, 0),
            "PigeonInternalInstanceManager.clear" to InstanceManagerHandler(instanceManager, 1),
            "Build.sdkInt" to GeocodeListenerHandler(22),
            "GeocodeListener.pigeon_defaultConstructor" to if (modern) ChannelHandler(api, 9) else GeocodeListenerHandler(27),
            "GeographicBounds.pigeon_defaultConstructor" to ChannelHandler(api, 12),
            "Geocoder.pigeon_defaultConstructor" to GeocoderHandler(api, 0),
            "Geocoder.isPresent" to GeocoderHandler(api, 1),
            "Geocoder.getFromLocation" to if (modern) GeocoderHandler(api, 2) else GeocodeListenerHandler(25),
            "Geocoder.getFromLocationName" to if (modern) GeocoderHandler(api, 3) else GeocodeListenerHandler(26),
        ) + ADDRESS_GETTERS.mapIndexed { selector, getter -> "Address.$getter" to AddressGetterHandler(api, selector) }
        // With attach false, takeIf yields null, which removes the channel's handler.
        handlers.forEach { (name, handler) -> channel(name).setMessageHandler(handler.takeIf { attach }) }
    }

    fun tearDown() {
        // The order matters: handlers go first, then newInstance and removeStrongReference stop
        // sending, then the manager stops reporting collected instances.
        setUp(attach = false)
        ignoreCallsToDart = true
        instanceManager.stop()
    }

    /** Tells Dart about a native instance it has not seen; [callback] logs a failure. */
    private fun newInstance(value: Any, type: String, replyKind: Int, callback: ErrorLoggingFunction) {
        if (ignoreCallsToDart) {
            callback.invoke(Result.failure<Unit>(PigeonException("ignore-calls-error", "Calls to Dart are being ignored.", "")))
        } else if (!instanceManager.containsInstance(value)) {
            val identifier = instanceManager.addHostCreatedInstance(value)
            channel("$type.pigeon_newInstance").send(listOf(identifier), ChannelHandler(callback, replyKind))
        }
    }

    /** A native instance was collected: Dart may drop its copy. */
    private fun removeStrongReference(identifier: Long) {
        // After tearDown this is dropped silently, unlike newInstance, which reports a failure.
        if (ignoreCallsToDart) return
        channel("PigeonInternalInstanceManager.removeStrongReference")
            .send(listOf(identifier), ChannelHandler(RemoveReferenceCallback(identifier, 0), 6))
    }

    companion object {
        /**
         * A channel's name is this prefix plus the call's name, for example
         * dev.flutter.pigeon.geocoding_android.Geocoder.isPresent.
         */
        const val PREFIX = "dev.flutter.pigeon.geocoding_android."

        /** The Address getters in the order of AddressGetterHandler's selectors. */
        private val ADDRESS_GETTERS = listOf(
            "getAddressLine", "hasLongitude", "getAdminArea", "getCountryCode", "getCountryName", "getFeatureName",
            "getLatitude", "getLocale", "getLocality", "getLongitude", "getMaxAddressLineIndex", "getPhone",
            "getPostalCode", "getPremises", "getSubAdminArea", "getSubLocality", "getSubThoroughfare",
            "getThoroughfare", "getUrl", "hasLatitude",
        )
    }
}
