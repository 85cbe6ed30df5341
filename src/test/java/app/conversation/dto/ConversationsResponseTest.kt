/*
 * Decodes handwritten REST JSON with a lenient Json setup, then maps the decoded conversation
 * through toConversationItem and compares the resulting content classes and a few fields. One test
 * covers a conversations list and a conversation holding six known message types. The other covers
 * a type the mapping does not know, once with a text fallback and once without.
 */
package app.conversation.dto

import app.model.Carousel
import app.model.FileMessage
import app.model.FormPayload
import app.model.FormResponse
import app.model.ImageContent
import app.model.ReplyAction
import app.model.TextContent
import app.model.TextField
import app.model.UnsupportedContent
import conversion.toConversationItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The REST responses decode and encode back; each message content kind becomes its model body. */
class ConversationsResponseTest {
    /**
     * ignoreUnknownKeys lets the fixtures carry fields the DTOs may not declare, and explicitNulls
     * = false lets absent nullable fields decode as null. Without both, the short fixtures below
     * could fail to decode.
     */
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * The same user object serves as appUser and as the value under its own id in appUsers, so
     * both decode paths read identical data.
     */
    private val user = """{"id":"u1","givenName":"Ann","locale":"en","clients":[],"pendingClients":[],"properties":{"vip":true}}"""

    /**
     * The id is also written unquoted as received, so ids must be numeric strings: "3" gives
     * received 3. The extra text is spliced right after the type field, so it must begin with a
     * comma.
     */
    private fun message(id: String, type: String, extra: String = "") =
        """{"id":"$id","authorId":"biz","role":"business","received":$id,"type":"$type"$extra}"""

    @Test
    fun responsesMapToTheirContentKinds() {
        // The fixture sets both typing.enabled and hasMore to true, so one assertTrue checks both
        // nested fields.
        val list = json.decodeFromString(ConversationsResponseDto.serializer(), """{"settings":{"typing":{"enabled":true}},
            "conversations":[{"id":"c1"}],"conversationsPagination":{"hasMore":true},"appUser":$user,"appUsers":{"u1":$user}}""")
        assertTrue(list.settings.typing.enabled && list.conversationsPagination.hasMore)

        // Ids run 1, 2, 3, 4, 6, 5, so the formResponse (received 6) comes before the carousel
        // (received 5). The expected list puts FormResponse before Carousel, which follows the
        // JSON order and not the received values. The formResponse quotes message 4, the form.
        val one = json.decodeFromString(ConversationResponseDto.serializer(), """{"conversation":{"id":"c1"},"messages":[
            ${message("1", "text", ""","text":"hi","actions":[{"_id":"a1","type":"reply","text":"Yes","payload":"Y"},{"_id":"a2","type":"webview","text":"Open","uri":"https://127.0.0.1/w"}]""")},
            ${message("2", "image", ""","mediaUrl":"https://127.0.0.1/i.png","mediaType":"image/png"""")},
            ${message("3", "file", ""","mediaUrl":"https://127.0.0.1/f.pdf","mediaSize":12""")},
            ${message("4", "form", ""","fields":[{"_id":"f1","type":"text","name":"n","label":"Name"},{"_id":"f2","type":"email","name":"e","label":"Email"}]""")},
            ${message("6", "formResponse", ""","quotedMessageId":"4","fields":[{"_id":"f3","type":"select","name":"s","label":"Pick","select":[{"name":"a","label":"A"}]}]""")},
            ${message("5", "carousel", ""","items":[{"title":"T","actions":[{"_id":"a3","type":"postback","text":"Go","payload":"P"}]}]""")}]}""")
        // The current user id and the messages are passed separately. getOrThrow makes a failed
        // mapping fail the test with its own exception.
        val contents = one.conversation.toConversationItem("u1", one.messages).getOrThrow().messages.map { it.content }
        // Comparing the list of KClass values checks the count and the order of the mapped
        // contents together.
        assertEquals(listOf(TextContent::class, ImageContent::class, FileMessage::class, FormPayload::class, FormResponse::class, Carousel::class), contents.map { it::class })
        // Only the first action, a reply, is checked; the webview action after it is not asserted.
        assertEquals("Yes", ((contents[0] as TextContent).actions!!.first() as ReplyAction).text)
        // mediaSize 12 in the JSON comes back as the Long 12L.
        assertEquals(12L, (contents[2] as FileMessage).mediaSize)
        assertEquals("Name", ((contents[3] as FormPayload).fields.first() as TextField).label)
    }

    @Test
    fun unknownKindShowsItsFallbackTextOrBecomesUnsupported() {
        // Both messages use the type "poll", which the mapping does not know; only the first
        // carries textFallback.
        val dto = json.decodeFromString(ConversationResponseDto.serializer(), """{"conversation":{"id":"c1"},"messages":[
            ${message("1", "poll", ""","textFallback":"Vote in the app"""")}, ${message("2", "poll")}]}""")
        val contents = dto.conversation.toConversationItem("u1", dto.messages).getOrThrow().messages.map { it.content }
        // With a fallback, the unknown type becomes plain text content holding that string.
        assertEquals("Vote in the app", (contents[0] as TextContent).text)
        // Without a fallback, the same type maps to UnsupportedContent.
        assertTrue(contents[1] is UnsupportedContent)
    }
}
