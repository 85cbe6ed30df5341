package geocoding

/** The geocoding Pigeon API its handlers serve: they reach the registrar (instance manager, messenger, codec) through it. */
class GeocodingApi(@JvmField val registrar: GeocodingRegistrar) {
    fun registrar(): GeocodingRegistrar = registrar

    fun pigeonRegistrar(): GeocodingRegistrar = registrar
}
