// Stand-ins for interfaces of libraries compiled into the app (their classes are not on this class path), under
// the short names app.platform.PlatformCompat implements, each with the members it overrides.
package kc

/** An ExoPlayer extractor piece: its seek map, and the length of the data spec it opens. */
interface n_2 {
    fun i(): l6.c0_2

    fun a(spec: l6.q_2): Long
}
