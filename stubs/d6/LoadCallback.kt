// Stand-in for a media player's SequenceableLoader.Callback.
// Library: ExoPlayer (media3: served, but not on this class path).
package d6

interface LoadCallback {
    fun onContinueLoading(source: LoadSource)
}
