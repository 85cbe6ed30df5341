// Stand-in for a media3 constants holder (ExoPlayer, compiled into the app) under its shrunk name.
package app.collect

object g0_2 {
    @JvmField
    val a_3: Any? = null
}
