// Stand-in for the Flutter engine's BasicMessageChannel.Reply as the shrunk Pigeon code names it: gets
// Dart's decoded answer to a message the app sent.
package callbacks

fun interface SuccessCallback {
    fun onResult(listener: Any?)
}
