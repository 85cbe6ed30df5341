// Stands in for OkHttp's logging interceptor's short names (the served okhttp3.logging.HttpLoggingInterceptor):
// c_2(logger) makes one, c is its level, a_2 its levels.
package ji

import okhttp3.logging.HttpLoggingInterceptor

typealias a_2 = HttpLoggingInterceptor.Level

fun c_2(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor = HttpLoggingInterceptor(logger)

var HttpLoggingInterceptor.c: a_2
    get() = level
    set(value) { level = value }

fun HttpLoggingInterceptor.c(): a_2 = level
