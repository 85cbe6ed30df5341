package geocoding

/** The geocoding Pigeon API an Address getter handler serves. */
interface GeocodingApi
