package geocoding2

/** The geocoding Pigeon API's error: [code], [errorMessage] and [details] go to Dart as they are. */
class PigeonException(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)
