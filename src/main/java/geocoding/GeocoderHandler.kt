package geocoding

import android.location.Geocoder
import geocoding2.GeographicBounds
import media.ChannelHandler
import messaging.ReplyChannel
import pigeon.wrapError

/**
 * Serves Dart's calls on the native Geocoder and the instance manager; [kind] picks the call:
 * 0 a new Geocoder, 1 isPresent, 2 getFromLocation, 3 getFromLocationName (with optional bounds).
 * Answers to a GeocodeListener go to Dart through it; replies are
 * a one-element list, or the three-element error list.
 */
class GeocoderHandler(@JvmField val api: GeocodingApi, @JvmField val kind: Int) : ChannelHandler {
    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        val args = message as List<*>?
        val instances = api.registrar.instanceManager
        val wrapped: List<Any?> = try {
            listOf(
                when (kind) {
                    0 -> instances.addInstance((args!![0] as Number).toLong(), Geocoder(api.registrar.context)).let { null }
                    1 -> Geocoder.isPresent()
                    2 -> (args!![0] as Geocoder).getFromLocation(
                        args[1] as Double, args[2] as Double, (args[3] as Number).toInt(), args[4] as Geocoder.GeocodeListener).let { null }
                    else -> {
                        val geocoder = args!![0] as Geocoder
                        val name = args[1] as String
                        val maxResults = (args[2] as Number).toInt()
                        val listener = args[4] as Geocoder.GeocodeListener
                        when (val bounds = args[3] as GeographicBounds?) {
                            null -> geocoder.getFromLocationName(name, maxResults, listener)
                            else -> geocoder.getFromLocationName(name, maxResults, bounds.lowerLeftLatitude, bounds.lowerLeftLongitude,
                                bounds.upperRightLatitude, bounds.upperRightLongitude, listener)
                        }
                        null
                    }
                }
            )
        } catch (e: Throwable) {
            wrapError(e)
        }
        reply.reply(wrapped)
    }
}
