// One short name serves two classes, so the class is one. Its channel part (the constructor, with its default-argument
// mask, and M) stands in for the Flutter engine's BasicMessageChannel as the web view plug-in uses it: M sends a message
// and hands Dart's answer to the reply. The rest is the messaging SDK's conversations store, as GuideArticleCoroutine
// cases 1 and 2 read it.
package a5

import cf.MessageCodec
import cf.MessageSender
import io.flutter.plugin.common.BasicMessageChannel
import q4.HandlerQueue

class e_2(messenger: MessageSender, name: String, codec: MessageCodec<Any?>, queue: HandlerQueue?, mask: Int) :
    BasicMessageChannel<Any?>(messenger, name, codec, queue) {
    fun M(message: Any?, reply: Reply<Any?>) = send(message, reply)

    /** The store's repository (v), which fetches a record's entry; its conversations by id (w); the kit (e). */
    @JvmField
    var v: app.actions.e1_2? = null

    @JvmField
    var w: dm.a_2? = null

    @JvmField
    var e: ak.b_2? = null

    /** The conversations list's entries, as last pushed. */
    @JvmField
    var entries: List<Any?> = emptyList()

    fun P(entries: List<Any?>) {
        this.entries = entries
    }

    companion object {
        /** The state with [entry] among the conversations' entries, after the others. */
        @JvmStatic
        fun b(store: e_2, entry: yk.d_2, state: app.conversation2.v_2, conversations: Collection<*>): app.conversation2.v_2 =
            app.conversation2.v_2(state.a, conversations.filter { it != entry } + entry)

        /** The entry of a fetched item. */
        @JvmStatic
        fun K(item: yk.a_2): yk.d_2 = item
    }
}
