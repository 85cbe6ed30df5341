package wiring

import app.model.Message

/** Orders a conversation's messages by the time the server received them, oldest first; ties keep the local id order. */
class MessageOrderComparator : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int {
        val byReceived = a.received.compareTo(b.received)
        return if (byReceived != 0) byReceived else a.localId.compareTo(b.localId)
    }
}
