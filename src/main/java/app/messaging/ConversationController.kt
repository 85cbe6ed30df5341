package app.messaging

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.model.Message

/**
 * The messages of the notifications shown for conversations that are not on screen, kept in [database] by
 * conversation ([handleIncomingMessage]); showing a conversation cancels its notifications and drops their messages
 * ([cancelNotifications]). The notification that shows them is the host's (`MessagingSuspendLambda` kind 2).
 */
class ConversationController(private val context: Context, val database: NotificationDatabase = NotificationDatabase()) {

    /** Keeps [message] for the notification of conversation [key], unless that conversation is on screen. */
    suspend fun handleIncomingMessage(message: Message, key: String) {
        if (OpenConversationRegistry.isConversationVisible(key)) return
        database.dataSource().saveAll(listOf(NotificationEntry(key, message)))
    }

    /** Cancels the notifications of conversation [key] (of every conversation when null) and forgets their messages. */
    suspend fun cancelNotifications(key: String?) {
        val manager = NotificationManagerCompat.from(context)
        val iterator = database.dataSource().removeAll(key).iterator()
        while (iterator.hasNext()) manager.cancel(iterator.next().conversationId.hashCode())
    }

    companion object {
        /** The static form the continuation re-enters by. */
        @JvmStatic
        suspend fun handleIncomingMessage(owner: ConversationController, message: Message?, key: String?) =
            owner.handleIncomingMessage(message!!, key!!)
    }
}

/** A notified [message] of conversation [conversationId]. */
class NotificationEntry(val conversationId: String, val message: Message)

/** Where the notified messages are kept (in memory: the process's notifications go with it). */
class NotificationDatabase {
    private val source = NotificationDataSource()

    fun dataSource() = source
}

class NotificationDataSource {
    private val entries = ArrayList<NotificationEntry>()

    @Synchronized
    fun saveAll(added: List<NotificationEntry>) {
        entries.addAll(added)
    }

    /** Removes and gives the entries of [conversationId] (all when null), one per conversation. */
    @Synchronized
    fun removeAll(conversationId: String?): List<NotificationEntry> {
        val removed = entries.filter { conversationId == null || it.conversationId == conversationId }
        entries.removeAll(removed.toSet())
        return removed.distinctBy { it.conversationId }
    }
}
