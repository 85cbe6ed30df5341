// Stand-in for media3's Clock (ExoPlayer, compiled into the app; not on this class path), which the audio position
// tracker keeps.
package app.collect

interface Clock
