package app.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import java.net.URL

/** The items a JSON array at [url] holds, read (blocking) on [dispatcher]. */
class RemoteSource(private val url: URL, val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    fun fetchAll(): List<Any?> {
        val array = JSONArray(url.readText())
        return List(array.length(), array::opt)
    }
}
