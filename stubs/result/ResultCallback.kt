// Stand-in for Play services' OnSuccessListener under the names TaggedHolder uses.
package result

interface ResultCallback {
    fun onResult(result: Any?)
}
