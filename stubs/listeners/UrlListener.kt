// A web view callback that hears a URL, under its short name (its callers are not in the sources).
// Library: not named by the first commit; no use of it tells which library it is.
package listeners

interface UrlListener {
    fun onUrl(it: String)
}
