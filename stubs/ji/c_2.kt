// Stands in for OkHttp's logging interceptor under its short name, as an interceptor (the served okhttp3.Interceptor).
package ji

typealias c_2 = okhttp3.Interceptor
