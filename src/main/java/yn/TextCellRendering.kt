package yn

import app.content.ContentType
import app.model.BaseContentPayload
import yk.FileSize

/**
 * A text message cell's state: its [messageText] (shown from [htmlText], its lists marked, when the message has one) and the [actions] under it (link, web view and postback buttons), of a
 * message whose links count as [source]; the bubble's paddings, text, background and link colours, corner radius,
 * border width and colour, least and greatest width; the buttons' colours and corner radius. Sizes are in pixels.
 */
data class b_2(
    val messageText: String = "",
    val actions: List<BaseContentPayload> = emptyList(),
    val source: ContentType = ContentType.UNKNOWN,
    val paddingStart: Int = 0,
    val paddingTop: Int = 0,
    val paddingEnd: Int = 0,
    val paddingBottom: Int = 0,
    val textColor: Int = 0,
    val backgroundColor: Int = 0,
    val linkColor: Int = 0,
    val actionColor: Int = 0,
    val onActionColor: Int = 0,
    val cornerRadius: Int = 0,
    val strokeWidth: Int = 0,
    val strokeColor: Int = 0,
    val minWidth: Int = 0,
    val maxWidth: Int = Int.MAX_VALUE,
    val actionCornerRadius: Int = 0,
    val htmlText: String? = null,
)

/**
 * A text message cell's rendering: its state [G] and what the cell does on a tap ([d]), a long press ([e]), a link
 * button ([i]: address, source name, the message's source type), a web view button ([F]: address, size, source name, source type),
 * the copy option of its menu ([w]: the text) and a postback button ([v]: the action's id and text). A missing callback
 * ignores the gesture.
 */
class a_2(builder: Builder = Builder()) {
    val d: (() -> Unit)? = builder.d
    val e: (() -> Unit)? = builder.e
    val i: ((String, String, ContentType) -> Unit)? = builder.i
    val F: ((String, FileSize, String, ContentType) -> Unit)? = builder.F
    val w: ((String) -> Unit)? = builder.w
    val v: ((String, String) -> Unit)? = builder.v
    val G: b_2 = builder.G

    /** A builder holding this rendering's values. */
    fun a(): Builder = Builder().also {
        it.d = d
        it.e = e
        it.i = i
        it.F = F
        it.w = w
        it.v = v
        it.G = G
    }

    class Builder {
        var d: (() -> Unit)? = null
        var e: (() -> Unit)? = null
        var i: ((String, String, ContentType) -> Unit)? = null
        var F: ((String, FileSize, String, ContentType) -> Unit)? = null
        var w: ((String) -> Unit)? = null
        var v: ((String, String) -> Unit)? = null
        var G: b_2 = b_2()
    }
}
