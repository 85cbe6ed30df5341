/*
 * Renders the message list by routing each entry to one of several configured delegates.
 * Construction registers every delegate in delegatesManager under a view type. c maps an item to a
 * view type by asking the delegates in turn, f creates a holder from the delegate stored for that
 * type, and d and e hand binding to the manager. All three read the current list from d.f.
 */
package messaging.ui2

import android.view.ViewGroup
import d8.g0_2
import d8.p1

class MessagesAdapter : g0_2(diffCallback) {

    val textMessageDelegate = vl.h0_2().also {
        it.a = zl.a_2.b
        it.b = pl.o_2.a
        it.c = pl.o_2.b
        it.d = lm.q_2.A
        it.e = zl.a_2.f
        it.f = zl.a_2.e
    }
    val messagesDividerDelegate = vl.b0_2(0).also {
        it.b = lm.q_2.A
    }
    val messageLoadMoreDelegate = vl.b0_2(2)
    val quickReplyDelegate = vl.g_2(1).also {
        it.b = zl.a_2.a
        it.c = lm.q_2.A
    }
    val typingIndicatorDelegate = vl.b0_2(1).also {
        it.b = lm.q_2.A
    }
    val fileMessageDelegate = vl.m_2().also {
        it.a = zl.a_2.b
        it.b = pl.o_2.a
        it.c = zl.a_2.j
        it.d = lm.q_2.A
    }
    val imageMessageDelegate = vl.p_2(1).also {
        it.e = pl.o_2.a
        it.f = pl.o_2.b
        it.b = lm.q_2.A
        it.c = zl.a_2.e
        it.d = zl.a_2.b
    }
    val formMessageDelegate = vl.p_2(0).also {
        it.c = zl.a_2.c
        it.d = zl.a_2.h
        it.e = zl.a_2.i
        it.f = HashMap<Any?, Any?>()
        it.b = lm.q_2.A
    }
    val carouselDelegate = vl.g_2(0).also {
        it.b = zl.a_2.d
        it.c = lm.q_2.A
    }

    /**
     * The array order is the order of registration.
     */
    val delegatesManager = ql.b_2().also { manager ->
        manager.a = v.k0_2(0)
        val delegates = arrayOf<ql.c_2>(
            formMessageDelegate,
            fileMessageDelegate,
            textMessageDelegate,
            messagesDividerDelegate,
            typingIndicatorDelegate,
            messageLoadMoreDelegate,
            quickReplyDelegate,
            imageMessageDelegate,
            carouselDelegate
        )
        // For each delegate, a candidate number starts at i and increases while c still returns a
        // delegate for it. The delegate is then stored with d under that number, so no earlier
        // registration is overwritten.
        for (delegate in delegates) {
            val viewTypes = manager.a
            // Each delegate gets the first free view type, starting at the current count.
            var viewType = viewTypes.i
            while (viewTypes.c(viewType) != null) {
                viewType++
            }
            viewTypes.d(viewType, delegate)
        }
    }

    /**
     * Indexes are scanned from 0 up to the registered count. The first delegate whose a accepts
     * the item and list wins, and the view type stored at the same index in d is returned, so
     * earlier delegates take precedence when several accept.
     */
    override fun c(position: Int): Int {
        val items = d.f // differ.currentList

        val adapterManager = delegatesManager.a
        val count = adapterManager.i
        var i = 0
        while (i < count) {
            val delegate = adapterManager.e(i) as ql.c_2?
            if (delegate != null && delegate.a(items[position], items)) {
                return adapterManager.d[i]
            } else {
                i++
            }
        }
        // When no delegate accepts the item, no view type fits it.
        throw IllegalStateException("No delegate accepts the item ${items[position]} at position $position")
    }

    /**
     * Binding without payloads passes null, so the manager receives the whole current list and the
     * position.
     */
    override fun d(holder: p1, position: Int) {
        val currentList = d.f // differ.currentList
        delegatesManager.a(currentList, position, holder, null)
    }

    /**
     * Same as d, but forwards the payloads for a partial rebind.
     */
    override fun e(
        holder: p1, position: Int,
        payloads: List<Any?>
    ) {
        val currentList = d.f // differ.currentList
        delegatesManager.a(currentList, position, holder, payloads)
    }

    /**
     * If no delegate is stored for the view type, or its c returns null, a ql.a_2 holder is
     * created instead.
     */
    override fun f(parent: ViewGroup, viewType: Int): p1 {
        val delegate = delegatesManager.a.c(viewType) as ql.c_2?
        return delegate?.c(parent) ?: ql.a_2(parent)
    }

    companion object {

        /**
         * Kept in the companion so the single instance is ready before the superclass constructor
         * receives it, and it is shared by every adapter.
         */
        val diffCallback = MessageDiffCallback()
    }
}
