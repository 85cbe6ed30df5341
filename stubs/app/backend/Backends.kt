// Stand-in for the Firebase transport runtime's backend registry and a send's outcome (status 1 ok, 2 transient error, 3 fatal error, 4 invalid payload).
package app.backend

fun interface BackendDirectory {
    fun get(backendName: String): Any?
}

class BackendResponse(val status: Int, val nextRequestMillis: Long)
