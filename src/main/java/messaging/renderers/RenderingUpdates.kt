package messaging.renderers

import android.net.Uri
import android.view.Gravity
import android.widget.LinearLayout
import avatar.AvatarRendering
import messaging.cells.MessageDirection
import messaging.theme.MessagingTheme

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

/** The receipt's renderer, under the name the message helpers give it. */
internal typealias ReceiptRenderingUpdate = messaging.ui3.MessageReceiptRenderer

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
