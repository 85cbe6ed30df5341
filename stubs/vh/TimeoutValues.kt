// Stand-in for the HTTP client's default timeout, in milliseconds, as the shrunk client set-up reads it.
// Library: OkHttp (served).
package vh

object TimeoutValues {
    @JvmStatic
    fun get(): Int = 10_000
}
