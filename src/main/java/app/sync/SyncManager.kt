package app.sync

import app.remote.RemoteSource
import kotlinx.coroutines.sync.Mutex

/** The [items] read from [source]; a sync holds [mutex] while it fetches and applies them. */
class SyncManager(val source: RemoteSource) {
    val mutex = Mutex()
    var items: List<Any?> = emptyList()
        private set

    /** Takes [fetched] in place of the items held ([replace]) or after them. */
    fun apply(fetched: List<Any?>, replace: Boolean) {
        items = if (replace) fetched else items + fetched
    }
}
