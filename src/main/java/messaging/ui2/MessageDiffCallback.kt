/*
 * Tells the adapter's list differ whether two message log entries are the same item and whether
 * their content is equal. Content equality in a is plain equals on the entries. Identity in b
 * checks the runtime types of the old and new entry in a fixed order, and the first pair where
 * both match picks the key fields to compare. For text and image entries, b also calls
 * findPostbacks so that a change in the first postback action breaks identity.
 */
package messaging.ui2

import d8.c_2
import app.model.d2_2
import app.model.d3
import app.model.l1_2
import app.model.m4_2
import app.model.w2_2
import app.model.z2_2

class MessageDiffCallback : c_2<Any>() {
    /**
     * Both casts throw ClassCastException for an item that is not an lm.l, so the differ must only
     * hold such entries.
     */
    override fun a(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as lm.l
        val new = newItem as lm.l
        return old == new
    }

    /**
     * Compares the identifying fields of two entries. Text and image messages whose old and new
     * content both carry a postback action also need equal postback actions.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as lm.l
        val new = newItem as lm.l

        // The checks run top to bottom. Two entries of different types never match any pair and
        // end at the final false.
        if (old is lm.f_2 && new is lm.f_2) {
            return old.a == new.a
        }

        if (old is lm.h_2 && new is lm.h_2) {
            return old.b == new.b
        }

        // A comparison happens only when both contents have kind m4_2.TEXT. If either side has
        // another kind, control falls through to the later type checks.
        if (old is lm.j_2 && new is lm.j_2) {

            val oldModel = old.h.g
            val oldId = old.h.j

            if (oldModel.a == m4_2.TEXT) {
                val newModel = new.h.g
                val newId = new.h.j

                if (newModel.a == m4_2.TEXT) {

                    val postbackData = findPostbacks(oldModel, newModel, true)

                    // Postbacks count only when both sides have one. For example, if the old entry
                    // has postback P and the new one has none, equal ids alone return true.
                    if (postbackData.hasNewPostback && postbackData.hasOldPostback) {
                        val postbacksEqual = postbackData.newPostback == postbackData.oldPostback
                        return oldId == newId && postbacksEqual
                    }

                    return oldId == newId
                }
            }
        }

        if (old is lm.e_2 && new is lm.e_2) {

            val oldModel = old.h.g
            val oldId = old.h.j

            if (oldModel.a == m4_2.IMAGE) {
                val newModel = new.h.g
                val newId = new.h.j

                if (newModel.a == m4_2.IMAGE) {

                    // Passing false makes findPostbacks search the image content's h list instead
                    // of the text content's d list.
                    val postbackData = findPostbacks(oldModel, newModel, false)

                    if (postbackData.hasNewPostback && postbackData.hasOldPostback) {
                        val postbacksEqual = postbackData.newPostback == postbackData.oldPostback
                        return oldId == newId && postbacksEqual
                    }

                    return oldId == newId
                }
            }
        }

        if (old is lm.g_2 && new is lm.g_2) {
            return old.h.j == new.h.j
        }

        if (old is lm.b_2 && new is lm.b_2) {
            return old.h.j == new.h.j
        }

        if (old is lm.c_2 && new is lm.c_2) {
            return old.i.j == new.i.j
        }

        if (old is lm.d_2 && new is lm.d_2) {
            return old.i.j == new.i.j
        }

        if (old is lm.i_2 && new is lm.i_2) {
            return old.b == new.b
        }

        if (old is lm.k && new is lm.k) {
            return old.a == new.a
        }

        // Any pair of entries not matched above is never treated as the same item.
        return false
    }

    companion object {

        /**
         * Finds the first postback action of the old and of the new content, which are text
         * content when [isText] is set and image content otherwise.
         */
        @JvmStatic
        fun findPostbacks(
            oldModel: d3,
            newModel: d3,
            isText: Boolean
        ): PostbackDiffData {
            // The casts assume the caller has already checked the content kind, as b does; the
            // wrong content class throws. find returns the first action whose a is POSTBACK, and a
            // null list gives null.
            return if (isText) {
                newModel as z2_2
                oldModel as z2_2

                val newPostback =
                    newModel.d?.find { it.a == d2_2.POSTBACK }
                val oldPostback =
                    oldModel.d?.find { it.a == d2_2.POSTBACK }

                // Each flag is true exactly when the matching postback is non-null. The old values
                // are passed before the new ones.
                PostbackDiffData(
                    oldPostback != null,
                    newPostback != null,
                    oldPostback as l1_2?,
                    newPostback as l1_2?,
                )
            } else {
                newModel as w2_2
                oldModel as w2_2

                val newPostback =
                    newModel.h?.find { it.a == d2_2.POSTBACK }
                val oldPostback =
                    oldModel.h?.find { it.a == d2_2.POSTBACK }

                PostbackDiffData(
                    oldPostback != null,
                    newPostback != null,
                    oldPostback as l1_2?,
                    newPostback as l1_2?,
                )
            }
        }
    }
}
