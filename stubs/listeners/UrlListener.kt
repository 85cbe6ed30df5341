// A web view callback that hears a URL, under its short name (its callers are not in the sources).
package listeners

interface UrlListener {
    fun onUrl(it: String)
}
