// Stand-in for the Flutter engine's FlutterException: an error envelope from the other side.
package cf

class FlutterError(val code: String, message: String?, val details: Any?) : RuntimeException(message)
