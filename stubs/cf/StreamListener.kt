// Stand-in for the Flutter engine's EventChannel.StreamHandler.
package cf

interface StreamListener {
    fun onListen(arguments: Any?, sink: Sink)

    fun onCancel(arguments: Any?)
}
