// Stand-in for the clock source that the Flutter engine's timing helper io.flutter.view.s keeps (TaggedDelegate kind 12
// makes one over DEFAULT). Package xh shows no other class, so which library's clock type it is, the first commit
// does not tell: written as a monotonic nanosecond clock.
package xh

fun interface TimeSources {
    fun now(): Long

    companion object {
        @JvmField
        val DEFAULT = TimeSources { System.nanoTime() }
    }
}
