package app.resource

/** Where app.fetch's loader reads a resource from by its key, at most [limit] items of it where a limit is given. */
interface ResourceSource {
    suspend fun fetch(key: String): Any?

    suspend fun fetch(key: String, limit: Int): Any?
}
