// Stand-in for a pager's page-change callback under the names TaggedHolder implements.
package change

interface ChangeListener {
    fun onStateChanged(state: Int)

    fun onProgress(progress: Int, tag: Float)

    fun onScrolled(delta: Int)
}
