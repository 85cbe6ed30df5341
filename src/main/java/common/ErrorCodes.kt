package common

/** The geolocator's error codes as they go to Dart: a code and its description, by number. */
object ErrorCodes {
    private val codes = mapOf(3 to ("LOCATION_SERVICES_DISABLED" to "Location services are disabled."))

    @JvmStatic
    fun code(number: Int): String = codes.getValue(number).first

    @JvmStatic
    fun description(number: Int): String = codes.getValue(number).second
}
