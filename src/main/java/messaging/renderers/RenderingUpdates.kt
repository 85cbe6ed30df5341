package messaging.renderers

import android.net.Uri
import android.view.Gravity
import android.widget.LinearLayout
import app.model.ContentPayload
import app.model.StatusType
import avatar.AvatarRendering
import messaging.cells.MessageDirection
import messaging.theme.MessageReceipt
import messaging.theme.MessagingTheme
import receipt.MessageState
import receipt.ReceiptPosition

/** Updates an avatar's rendering to show [avatarUrl] in a circle on the theme's background ([kind] 0). */
class AvatarRenderingUpdate(
    private val avatarUrl: String,
    private val theme: MessagingTheme,
    private val kind: Int,
) : (AvatarRendering) -> AvatarRendering {
    override fun invoke(rendering: AvatarRendering): AvatarRendering =
        rendering.toBuilder().state {
            it.copy(uri = Uri.parse(avatarUrl), backgroundColor = theme.backgroundColor, circular = true)
        }.build()
}

/**
 * Updates a receipt's rendering for a message of [direction] in [status]: its label, which side and
 * phase it shows, whether the icon shows ([showStatus], or always for the last message), and the
 * theme's colours; a failed message takes the danger colour and a sending one pulses ([kind] 0).
 */
class ReceiptRenderingUpdate(
    private val theme: MessagingTheme,
    private val receipt: MessageReceipt,
    private val showStatus: Boolean,
    private val direction: MessageDirection,
    private val status: ContentPayload,
    private val isLastMessage: Boolean,
    private val kind: Int,
) : (MessageState) -> MessageState {
    override fun invoke(rendering: MessageState): MessageState {
        val failed = status.type == StatusType.FAILED
        val position = when {
            direction == MessageDirection.INBOUND && failed -> ReceiptPosition.INBOUND_FAILED
            direction == MessageDirection.INBOUND -> ReceiptPosition.INBOUND
            failed -> ReceiptPosition.OUTBOUND_FAILED
            status.type == StatusType.PENDING -> ReceiptPosition.OUTBOUND_SENDING
            else -> ReceiptPosition.OUTBOUND_SENT
        }
        val labelColor = if (failed) theme.dangerColor else theme.onBackgroundColor
        return rendering.toBuilder().state {
            it.copy(
                label = receipt.label,
                messageReceiptPosition = position,
                showIcon = receipt.showIcon && (showStatus || isLastMessage || failed),
                errorColor = labelColor,
                borderColor = if (failed) theme.dangerColor else theme.primaryColor,
                isAnimated = position == ReceiptPosition.OUTBOUND_SENDING,
            )
        }.build()
    }
}

/**
 * Sets a message cell's margins and gravity for [direction]: an inbound cell keeps [inboundMarginEnd]
 * at its end, an outbound one [outboundMarginEnd] at its start, both [smallSpacing] on the other
 * side. Kind 0 (images) fills the row; kind 1 (text, files) wraps its content on its side.
 */
class CellLayoutParamsUpdate(
    private val direction: MessageDirection,
    private val inboundMarginEnd: Int,
    private val outboundMarginEnd: Int,
    private val smallSpacing: Int,
    private val kind: Int,
) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {
        if (direction == MessageDirection.INBOUND) {
            params.marginStart = smallSpacing
            params.marginEnd = inboundMarginEnd
        } else {
            params.marginStart = outboundMarginEnd
            params.marginEnd = smallSpacing
        }
        if (kind == 1) {
            params.gravity = if (direction == MessageDirection.OUTBOUND) Gravity.END else Gravity.START
        }
    }
}

/** Sets a full-width cell's (forms) margins to [smallSpacing] on both sides. */
class FullWidthLayoutParamsUpdate(private val smallSpacing: Int) : (LinearLayout.LayoutParams) -> Unit {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.marginStart = smallSpacing
        params.marginEnd = smallSpacing
    }
}
