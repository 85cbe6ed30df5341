// Stand-in for a clock source.
package xh

fun interface TimeSources {
    fun now(): Long

    companion object {
        @JvmField
        val DEFAULT = TimeSources { System.nanoTime() }
    }
}
