/*
 * Adapter delegate for one of three message log entry kinds, chosen by viewType. Method a accepts
 * only the matching lm.l subtype. Method c inflates that entry's layout and builds its holder from
 * payload. Method b binds an item into that holder. All three branch on the same viewType and cast
 * on that basis, so they must stay in step.
 */
package messaging.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allwin.R
import d8.p1

/**
 * View type 0 is the messages divider, 1 the typing indicator, any other the load more entry.
 */
class MessageLogDelegate(
    private val viewType: Int
) : ql.c_2() {

    /**
     * Must be set before c runs. View types 0 and 1 cast it to lm.q_2, and other types cast it to
     * a no-argument function; a null or mismatched value makes the cast throw.
     */
    var payload: Any? = null

    /**
     * The unchecked cast throws for any item that is not an lm.l, so the adapter may only offer
     * lm.l items here.
     */
    override fun a(item: Any, items: List<Any>): Boolean {
        val entry = item as lm.l
        return when (viewType) {
            0 -> entry is lm.h_2
            1 -> entry is lm.k
            else -> entry is lm.f_2
        }
    }

    override fun c(parent: ViewGroup): p1 {
        return when (viewType) {
            0 -> MessagesDividerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.zma_view_message_log_entry_messages_divider,
                    parent,
                    false
                ),
                parent.context,
                payload as lm.q_2
            )
            1 -> k0_2(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.zma_view_message_log_entry_message_container,
                    parent,
                    false
                ),
                payload as lm.q_2
            )
            else -> y_2(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.zma_view_message_log_entry_message_load_more,
                    parent,
                    false
                ),
                payload as (() -> Unit),
                parent.context
            )
        }
    }

    override fun b(item: Any, holder: p1, payloads: List<Any>) {
        when (viewType) {
            0 -> {
                item as lm.h_2
                holder as MessagesDividerViewHolder
                val messagingStyle = holder.messagingTheme
                // Only ordinals 0 and 1 are handled; any further constant of that enum reaches the
                // else branch and throws.
                val style = when (item.c.ordinal) {
                    0 -> {
                        val textColor = messagingStyle.o
                        vn.b_2("", textColor, textColor, R.style.TextAppearance_MaterialComponents_Body2)
                    }
                    1 -> {
                        val context = holder.context
                        val color = context.getColor(R.color.zuia_color_transparent)
                        val dimmedColor = di.l.c(0.65f, messagingStyle.l)
                        vn.b_2("", color, dimmedColor, R.style.TextAppearance_MaterialComponents_Caption)
                    }
                    else -> throw cg.o_2(0)
                }
                holder.divider.c(z_2(item, style, 0))
            }
            1 -> {
                item as lm.k
                holder as k0_2
                // removeAllViews keeps a reused holder from stacking a second typing indicator, or
                // leftovers from an earlier bind, in the body container.
                holder.y.visibility = View.GONE
                holder.v.visibility = View.GONE
                val bodyContainer = holder.x
                bodyContainer.removeAllViews()

                val messagingTheme = holder.u
                val context = bodyContainer.context
                val typingIndicatorView = zn.c_2(context, null, 0, 0)
                typingIndicatorView.d = zn.a_2(z5.r_2())
                // The overlay goes onto the context theme before inflating so the inflated cell
                // reads its attributes; with force false, attributes the theme already sets are
                // kept.
                context.theme.applyStyle(R.style.ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle, false)
                View.inflate(context, R.layout.zuia_view_typing_indicator_cell, typingIndicatorView)
                typingIndicatorView.c(wl.g_2(23))
                typingIndicatorView.c(j0_2(messagingTheme, 0))
                bodyContainer.addView(typingIndicatorView)
                // Editing the layoutParams width in place does not by itself start a new layout
                // pass, so requestLayout follows.
                bodyContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                bodyContainer.requestLayout()

                val avatarView = holder.w
                avatarView.c(i0_2(item.a, holder, 0))
                avatarView.visibility = View.VISIBLE
            }
            else -> {
                item as lm.f_2
                holder as y_2
                holder.v.c(a4.a_2(18, holder, item))
            }
        }
    }
}
