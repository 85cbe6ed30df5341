/*
 * Computes a message receipt's display state from direction, status and the failure flag. Mode 0
 * copies a rendering's state into a fresh builder and runs a mode-1 copy of this renderer on it,
 * so both modes share one rule set. Mode 1 sets the label and icon flag, then picks a receipt kind
 * and two colors.
 */
package messaging.ui3

import app.model.d4_2
import app.model.h4_2
import app.model.k4_2
import app.model.s3_2
import app.model.v3_2
import app.model.y3_2
import yk.f_2

/**
 * Mode 0 rebuilds a receipt rendering, any other mode updates a receipt state.
 */
internal class MessageReceiptRenderer(
    private val theme: lm.q_2,
    private val label: lm.n_2,
    private val showAvatar: Boolean,
    private val direction: f_2,
    private val status: k4_2,
    private val isFailed: Boolean,
    private val mode: Int
) : (Any) -> Any {

    /**
     * Inputs are cast unchecked: mode 0 needs an xn.c_2, any other mode an xn.d_2, or a
     * ClassCastException follows.
     */
    override fun invoke(input: Any): Any = when (mode) {
        0 -> {
            val rendering = input as xn.c_2
            val builder = xn.b_2()
            builder.a = rendering.a
            val stateUpdate = MessageReceiptRenderer(theme, label, showAvatar, direction, status, isFailed, 1)
            builder.a = stateUpdate.invoke(builder.a) as xn.d_2
            xn.c_2(builder)
        }
        else -> {
            val state = input as xn.d_2
            // Computed up front but used only by the plain inbound branch and the outbound d4_2,
            // h4_2 and v3_2 branches.
            val secondaryColor = ri.a_2.g(0.65f, theme.l)
            val messageLabelColor = theme.t
            val builder = xn.b_2(0)
            builder.a = state
            builder.a = builder.a.copy(label = label.a)
            val labeledState = builder.a.copy(showIcon = showAvatar)
            builder.a = labeledState

            val inbound = f_2.INBOUND
            // Inbound counts as failed when status is y3_2 or s3_2 or isFailed is true; inbound
            // with status h4_2 and isFailed false takes the plain INBOUND branch. Outbound never
            // consults isFailed.
            if (direction == inbound && status is y3_2 ||
                direction == inbound && isFailed ||
                direction == inbound && status is s3_2
            ) {
                builder.c(xn.a_2.INBOUND_FAILED)
                builder.d(false)
                builder.b(messageLabelColor)
                builder.a(messageLabelColor)
            } else if (direction == inbound) {
                builder.d(false)
                val inboundAvatarBorderColor = theme.g

                builder.c(xn.a_2.INBOUND)
                builder.b(secondaryColor)
                builder.a(inboundAvatarBorderColor)
            } else {
                val outboundAvatarBorderColor = theme.c

                // Only the sending case passes true to builder.d, and it scales the border color
                // with 0.66f instead of 0.65f.
                if (status is d4_2) {
                    builder.c(xn.a_2.OUTBOUND_SENDING)
                    builder.d(true)
                    builder.b(secondaryColor)
                    builder.a(ri.a_2.g(0.66f, outboundAvatarBorderColor))
                } else if (status is h4_2) {
                    builder.c(xn.a_2.OUTBOUND_SENT)
                    builder.d(false)
                    builder.b(secondaryColor)
                    builder.a(outboundAvatarBorderColor)
                } else if (status is y3_2 || status is s3_2) {
                    builder.c(xn.a_2.OUTBOUND_FAILED)
                    builder.d(false)
                    builder.b(messageLabelColor)
                    builder.a(messageLabelColor)
                } else if (status is v3_2) {
                    // Forces showIcon to true even when showAvatar is false, replacing the copy
                    // made above.
                    builder.a = labeledState.copy(showIcon = true)
                    builder.c(xn.a_2.OUTBOUND_SENT)
                    builder.d(false)
                    builder.b(secondaryColor)
                    builder.a(outboundAvatarBorderColor)
                } else {
                    throw cg.o_2(0)
                }
            }
            builder.a
        }
    }
}
