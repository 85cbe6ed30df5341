/*
 * Applies a postback status change and produces a rebuilt message list for display. invoke creates
 * a fresh instance through create and runs invokeSuspend on it. invokeSuspend first updates
 * currentStatuses in place, then copies every entry whose text or image content has postbacks,
 * with new postback lists built by x9.x1_2.y from the statuses. The same map object is returned in
 * the result, so the caller's map and the result share state.
 */
package messaging.ui2

import lm.MessageEntry as g_2
import app.model.w2_2
import app.model.y0_2
import app.model.z2_2

class PostbackStatusUpdate(

    val currentStatuses: MutableMap<String, PostbackStatus>,
    val postbackId: String?,
    val updatedStatus: PostbackStatus,
    val messages: List<lm.l>,
    val contentConverter: x9.x1_2,
    completion: fg.a_2?

) : hg.i_2(
    2, completion

), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is ignored; the copy keeps all captured fields and only takes the new
     * completion.
     */
    override fun create(value: Any?, completion: fg.a_2): fg.a_2 {
        return PostbackStatusUpdate(
            currentStatuses, postbackId, updatedStatus, messages, contentConverter, completion
        )
    }

    /**
     * The scope must be a ch.b0_2, or the cast throws; the body starts with a successful Unit
     * result.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as ch.b0_2, completion as fg.a_2) as PostbackStatusUpdate)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        a.a_2.T(result)

        val statuses = currentStatuses

        // The first two statuses are stored for the postback, the third clears all statuses
        // and shows the banner.
        val showBanner = when (updatedStatus.ordinal) {
            // put replaces an earlier status for the same id. A null postbackId leaves the map
            // untouched but still yields no banner.
            0, 1 -> {
                if (postbackId != null) {
                    statuses.put(
                        postbackId,
                        updatedStatus
                    )
                }
                false
            }
            // Clearing empties the shared map, so every rebuilt postback list below is converted
            // with no statuses.
            2 -> {
                statuses.clear()
                true
            }
            else -> throw cg.o_2(0)
        }

        /**
         * Create a new list of messages with updated status for the postbacks.
         * To force item re-rendering for messages using a postback in RecyclerView
         * we need to make a deep copy
         *  - new inner postback list
         *  - new content object (text / image content)
         */
        val newMessages = ArrayList<lm.l>()

        // Every input entry adds exactly one output entry in the same position, so the list keeps
        // its size and order.
        for (message in messages) {
            // Only g_2 entries are candidates for copying; all other entries are reused.
            if (message is g_2) {
                val h = message.h

                val content = h.g
                when (content) {
                    is z2_2 -> {
                        val postbacks = content.d
                        // A null or empty postback list skips the copy, and the original entry is
                        // added unchanged at the end of the loop.
                        if (postbacks != null && postbacks.isNotEmpty()) {
                            val newPostbacks = ArrayList<qk.w1>()
                            // newPostbacks starts empty and is written only by this call, which
                            // receives the old actions and the current statuses.
                            x9.x1_2.y(
                                contentConverter, postbacks, statuses, newPostbacks
                            )

                            newMessages.add(
                                g_2.a(
                                    message,
                                    y0_2.a(
                                        h, null, null, null, null, null,
                                        z2_2(
                                            content.c,
                                            newPostbacks,
                                            content.e,
                                            content.f,
                                            content.g
                                        ),
                                        null, 1983
                                    )
                                )
                            )
                            // continue skips the fallback add, so the entry is not added twice.
                            continue
                        }
                    }

                    is w2_2 -> {
                        // Image content follows the same rules, with its postbacks read from h.
                        val postbacks = content.h
                        if (postbacks != null && postbacks.isNotEmpty()) {
                            val newPostbacks = ArrayList<qk.w1>()
                            x9.x1_2.y(
                                contentConverter, postbacks, statuses, newPostbacks
                            )
                            newMessages.add(
                                g_2.a(
                                    message,
                                    y0_2.a(
                                        h, null, null, null, null, null,
                                        w2_2.b(content, null, newPostbacks, 2015),
                                        null, 1983
                                    )
                                )
                            )
                            continue
                        }
                    }
                    else -> {
                    }
                }
            }
            // Entries that are not g_2, other content kinds, and contents without postbacks end up
            // here as the same objects.
            newMessages.add(message)
        }
        return MessageLogEntryUpdatedPostback(
            newMessages, showBanner, statuses
        )
    }
}
