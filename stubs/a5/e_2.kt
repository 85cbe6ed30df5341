// Stand-in for the Flutter engine's BasicMessageChannel under the shrunk name the web view plug-in uses (with its
// default-argument mask); [M] sends a message and hands Dart's answer to the reply. The same short name serves the
// messaging SDK's conversations store as GuideArticleCoroutine cases 1 and 2 read it (v, w, e, P, b, K).
package a5

import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.BasicMessageChannel
import q4.HandlerQueue

class e_2(messenger: MessageSender, name: String, codec: MessageCodec<Any?>, queue: HandlerQueue?, mask: Int) :
    BasicMessageChannel<Any?>(messenger, name, codec, queue) {
    fun M(message: Any?, reply: Reply<Any?>) = send(message, reply)

    /** The conversations store's repository (v), conversations (w), kit (e) and the entries last pushed (P). */
    @JvmField
    var v: Any? = null

    @JvmField
    var w: Any? = null

    @JvmField
    var e: Any? = null

    @JvmField
    var entries: Any? = null

    fun P(entries: Any?) {
        this.entries = entries
    }

    companion object {
        /** The state with [entry] among the conversations' entries. */
        @JvmStatic
        fun b(store: e_2, entry: yk.d_2, state: app.conversation2.v_2, conversations: Collection<*>): app.conversation2.v_2 =
            app.conversation2.v_2(state.a, conversations.filter { it != entry } + entry)

        /** The entry of a fetched item. */
        @JvmStatic
        fun K(item: yk.a_2): yk.d_2 = item
    }
}
