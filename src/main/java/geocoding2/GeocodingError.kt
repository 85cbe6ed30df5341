package geocoding2

/** The Address getters name the geocoding Pigeon API's error so. */
typealias GeocodingError = PigeonException
