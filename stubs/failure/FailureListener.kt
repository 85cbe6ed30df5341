// Stand-in for Play services' OnFailureListener under the names TaggedHolder uses.
package failure

interface FailureListener {
    fun onNetworkStatusChanged(error: Any?)
}
