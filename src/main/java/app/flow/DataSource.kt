package app.flow

/**
 * The kit's conversation metadata calls: the fields and tags the next message or conversation
 * carries. (The decompiled `DataSource.java` in pending/ is this interface in its compiled,
 * continuation-passing form.)
 */
interface DataSource {
    /** Clears the stored conversation fields. */
    suspend fun getAll()

    suspend fun save(tags: List<String>)

    /** Clears the stored conversation tags. */
    suspend fun clear()

    suspend fun update(metadata: Map<String, String>)
}
