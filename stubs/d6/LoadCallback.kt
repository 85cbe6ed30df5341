// Stand-in for a media player's SequenceableLoader.Callback.
package d6

interface LoadCallback {
    fun onContinueLoading(source: LoadSource)
}
