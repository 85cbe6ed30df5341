/*
 * Implements a Function1 whose work depends on kind. Kind 0 places a placeable through s.j in a
 * placement scope, kind 1 inserts a collection into a list at an index, and any other kind builds
 * a new-messages banner state for a MessageLogView. The int extra serves as the offset, the index
 * or the message count, depending on the branch.
 */
package app.ui.layout

import com.allwin.R
import kotlin.jvm.functions.Function1
import s1.s
import s1.t_2
import app.banner.b_2
import app.banner.f_2
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

class MessageLogFunction(val captured: Any?, val extra: Int, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Kind 0 constructor; offset is the last argument passed to s.j.
     */
    constructor(placeable: t_2, offset: Int) : this(placeable, offset, 0)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val placeable = captured as t_2
                val placementScope = o as s
                s.j(placementScope, placeable, 0, extra)
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val collection = captured as Collection<Any?>
                @Suppress("UNCHECKED_CAST")
                val list = o as MutableList<Any?>
                // Returns the Boolean from addAll; extra must lie within 0..list.size, or addAll
                // throws IndexOutOfBoundsException.
                return list.addAll(extra, collection)
            }

            else -> {
                val view = captured as MessageLogView
                return view.newMessagesState(o as b_2, extra)
            }
        }
    }

    private fun MessageLogView.newMessagesState(state: b_2, count: Int): Any? {
        val text =
            if (count == 100) {
                context.getString(R.string.zuia_new_messages_nighty_night_plus_label)
            } else {
                context.getString(R.string.zuia_new_messages_label, count)
            }
        // n and m are read from the view's current message-log state and copied into the new
        // banner, with n passed twice.
        val messageLogState = U.o.h
        val n = messageLogState.n
        val m = messageLogState.m
        return b_2.a(
            state,
            f_2.NEW_MESSAGES,
            text,
            true,
            n,
            n,
            m,
            null,
            null,
            false,
            448,
        )
    }
}
