package geocoding

/** The geocoding Pigeon API an Address getter handler serves (its registrar is not in the sources). */
interface GeocodingApi
