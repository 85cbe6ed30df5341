package qk

import java.util.Date

/** A realtime message's content types (androidx.lifecycle.k0_2 case 18). */
enum class a_2(val type: String) { TEXT("text"), IMAGE("image"), FILE("file") }

/** A message author's roles. */
enum class n_2(val value: String) { USER("appUser"), BUSINESS("business") }

/** A realtime message as the conversation's events carry it. */
data class c_2(
    val conversationId: String,
    val type: a_2?,
    val id: String?,
    val authorId: String?,
    val authorName: String?,
    val authorType: n_2?,
    val date: Date?,
    val avatarUrl: String?,
    val first: Long,
    val second: Long,
)

/** A message body's action, as the postback status update rebuilds them. */
typealias w1 = app.model.BaseContentPayload

/** An activity's data (androidx.lifecycle.k0_2 case 19). */
class w_2

/**
 * A message as k0_2's send bodies build it: seven values, the sixth (c) its content; a(original, values..., mask)
 * copies it, keeping each value whose mask bit (1 to 7) is set.
 */
class y0_2(@JvmField val values: List<Any?>) {
    @JvmField
    val c: Any? = values[5]

    companion object Companion {
        @JvmStatic
        fun a(original: y0_2, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, mask: Int): y0_2 =
            y0_2(listOf(p1, p2, p3, p4, p5, p6, p7).mapIndexed { i, v -> if (mask shr (i + 1) and 1 != 0) original.values[i] else v })
    }
}

object x0_2 {
    /** A new message with [content]. */
    @JvmStatic
    fun a(companion: y0_2.Companion, content: Any?, p2: Any?, p3: Any?, mask: Int): y0_2 = y0_2(listOf(null, null, null, null, null, content, null))
}

/** A conversation's stored record (GuideArticleCoroutine cases 1 and 2 fetch its entry). */
class r_2
