package network

import app.locale.LocaleProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The values of the SDK's own request headers: the device's language, a user agent naming the host
 * app and device, and the SDK's version; [interceptor] runs after them (by default it adds nothing).
 */
class HeaderFactory(
    private val localeProvider: LocaleProvider,
    private val userAgent: String,
    private val clientVersion: String,
    val interceptor: Interceptor = Interceptor { it.proceed(it.request()) },
) {
    fun acceptLanguage(): String = localeProvider.getLocale().toLanguageTag()

    fun userAgent(): String = userAgent

    fun clientVersion(): String = clientVersion
}

/** Sets each of [headers] on every request, its value computed for that request. */
class HeaderInterceptor(private val headers: Set<*>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        @Suppress("UNCHECKED_CAST")
        for ((name, value) in headers as Set<Pair<String, suspend () -> String>>) request.header(name, runBlocking { value() })
        return chain.proceed(request.build())
    }
}
