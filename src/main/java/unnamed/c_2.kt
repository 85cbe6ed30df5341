package unnamed

import okhttp3.OkHttpClient

/** A lazy initializer of the SDK's, chosen by [kind]: 19 makes the image loader's HTTP client. */
class c_2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = OkHttpClient()
}
