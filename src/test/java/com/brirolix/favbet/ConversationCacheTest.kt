/*
 * Tests ConversationStore's message insertion, and the conversation cache as used by the message
 * log mapper. The first test adds messages out of time order, a duplicate of a sent message, a
 * form response quoting a stored form, and a participant's outgoing message. It checks ordering,
 * rejection, merged field values and the author and time the store assigns. The second test checks
 * where the new-messages divider lands after the read time moves past every message.
 */
package com.brirolix.favbet

import app.conversations2.ConversationStore
import app.exceptions.InvalidMessageException
import app.model.AuthorType
import app.model.Conversation
import app.model.ConversationStatus
import app.model.ConversationType
import app.model.FormPayload
import app.model.FormResponse
import app.model.Message
import app.model.MessageAuthor
import app.model.PendingStatus
import app.model.Sent
import app.model.TextContent
import app.model.TextField
import app.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.Date

/** The conversation cache keeps messages in order, rejects sent duplicates and keeps a form response's answers in the quoted form, which fills the response. */
class ConversationCacheTest {
    private val business = MessageAuthor("biz", AuthorType.BUSINESS)

    /**
     * Builds a Sent message whose date and timestamp both come from seconds, so 20 gives
     * Date(20_000) and 20.0. The id is reused for two later string fields.
     */
    private fun message(id: String, seconds: Long, content: app.model.BaseContent, author: MessageAuthor = business) =
        Message(id, author, Sent(), null, Date(seconds * 1000), seconds.toDouble(), content, null, id, id, null)

    @Test
    fun storesOrdersAndResolvesMessages() = runBlocking {
        val user = User(id = "u1", firstName = "Ann", lastName = "Lee")
        val store = ConversationStore(user)
        val conversation = Conversation(
            "c1", null, null, null, ConversationType.PERSONAL, true, emptyList(), null, null, null,
            emptyList(), emptyList(), false, ConversationStatus.ACTIVE, null, createdAt = null,
        )
        store.putConversations(listOf(conversation))

        // m2 at 20 s goes in before m1 at 10 s. The returned conversation still lists m1 first, so
        // the store orders by time and not by insertion.
        store.addMessage("c1", message("m2", 20, TextContent("second")))
        // The form's field carries the limits 2 and 40, which the response's field below lacks.
        val form = FormPayload("m1", listOf(TextField("f1", "name", "Name", "", minSize = 2, maxSize = 40)))
        val withForm = store.addMessage("c1", message("m1", 10, form))
        assertEquals(listOf("m1", "m2"), withForm.messages.map { it.id })

        // Adding m2 again, already stored as Sent, must throw InvalidMessageException. Returning
        // normally reaches fail.
        try {
            store.addMessage("c1", message("m2", 20, TextContent("second")))
            fail("a sent duplicate is accepted")
        } catch (expected: InvalidMessageException) {
        }

        val response = FormResponse("m1", listOf(TextField("f1", "name", "Name", "Ann")))
        // The response quotes m1. Its stored field keeps the answer from the response and takes
        // maxSize 40 from the form's matching field.
        val resolved = store.addMessage("c1", message("m3", 30, response))
        val field = (resolved.messages.last().content as FormResponse).fields.single() as TextField
        assertEquals("Ann", field.text)
        assertEquals(40, field.maxSize)
        // The user's copy of the conversation holds a single message, the newest one, m3.
        assertEquals("m3", store.getUser().conversations.single().messages.single().id)

        // The outgoing message is given as author "x" with a received time of 5 s.
        val outgoing = store.addParticipantMessage("c1", message("local", 5, TextContent("hi"), MessageAuthor("x", AuthorType.USER)))
        // The store rewrites it as pending. The author becomes the store's user u1, with first and
        // last names joined by a space. received becomes 30_001 ms, one millisecond after the
        // newest message at 30 s, not its own 5 s.
        assertTrue(outgoing.status is PendingStatus)
        assertEquals("u1", outgoing.author.id)
        assertEquals("Ann Lee", outgoing.author.displayName)
        assertEquals(30_001L, outgoing.received.time)
    }

    @Test
    fun newMessagesDividerStaysBeforeTheFirstUnreadMessage() {
        // lastReadAt at 15 s puts m1 (10 s) before the read point and m2 and m3 (20 s and 30 s)
        // after it.
        val myself = app.model.ConversationMember("u1", lastReadAt = Date(15_000))
        val conversation = Conversation(
            "c1", null, null, null, ConversationType.PERSONAL, true, emptyList(), null, null, myself, emptyList(),
            listOf(message("m1", 10, TextContent("read")), message("m2", 20, TextContent("new")), message("m3", 30, TextContent("newer"))),
            false, ConversationStatus.ACTIVE, null, createdAt = null,
        )
        val cache = messaging.conversations.ConversationCache()
        // The first call caches a date for c1 while m2 and m3 are still after lastReadAt.
        cache.cacheLastMessageDate(conversation)
        // Once read, the conversation has no unread message: the divider keeps its place.
        cache.cacheLastMessageDate(conversation.copy(myself = myself.copy(lastReadAt = Date(40_000))))
        // The mapper gets the conversation, the date cached for c1, no typing user, the first
        // LoadMoreStatus value and the user id.
        val log = mapping.MessageLogEntryMapper().map(conversation, cache.getConversationDate("c1"), app.messagelog.TypingUser.None, app.messagelog.LoadMoreStatus.values().first(), "u1")
        // Any entry that is not an lm.j_2 is written as "divider". The expected list places it
        // between m1 and m2.
        assertEquals(listOf("m1", "divider", "m2", "m3"), log.map { (it as? lm.j_2)?.h?.id ?: "divider" })
    }
}
