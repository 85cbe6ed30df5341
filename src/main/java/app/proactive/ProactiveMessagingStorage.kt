package app.proactive

import app.model.ProactiveMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap

/** The proactive messages shown to the user, by id, while the app runs. */
class ProactiveMessagingStorage(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    private val messages = ConcurrentHashMap<Int, ProactiveMessage>()

    fun put(message: ProactiveMessage) {
        messages[message.id] = message
    }

    fun get(id: Int): ProactiveMessage? = messages[id]

    fun remove(id: Int) {
        messages.remove(id)
    }

    fun clear() = messages.clear()
}
