package app.bootstrap

import app.flow.DataSource

/** The not-initialised kit's metadata source: it keeps nothing. */
object StubDataSource : DataSource {
    override suspend fun getAll() = Unit

    override suspend fun save(tags: List<String>) = Unit

    override suspend fun clear() = Unit

    override suspend fun update(metadata: Map<String, String>) = Unit
}
