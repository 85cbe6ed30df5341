// Stand-in for a pager's page-change callback under the names TaggedHolder implements.
// Library: not named by the first commit; no use of it tells which library it is.
package change

interface ChangeListener {
    fun onStateChanged(state: Int)

    fun onProgress(progress: Int, tag: Float)

    fun onScrolled(delta: Int)
}
