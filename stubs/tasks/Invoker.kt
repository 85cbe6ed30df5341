// Stand-in for media3's ListenerSet.Event (ExoPlayer, compiled into the app; not on this class path):
// an event invoked on one listener.
package tasks

fun interface Invoker {
    fun invoke(on: Any?)
}
