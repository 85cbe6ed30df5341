// Stand-in for the Pigeon helper that builds the error of a channel Dart doesn't answer on: a FlutterError of the
// given code, message and details.
package channels

import cf.FlutterError

object ChannelErrors {
    @JvmStatic
    fun createConnectionError(channelName: String, argumentName: String, code: String, message: String, details: String): Result<Unit> =
        Result.failure(FlutterError(code, message, details))
}
