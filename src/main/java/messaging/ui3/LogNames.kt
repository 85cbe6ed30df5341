package messaging.ui3

import avatar.AvatarRendering
import lm.MessagingTheme
import zendesk.ui.android.common.loadmore.LoadMoreView

// The message log's delegate names its holders, renderers and the theme's colours by their shrunk names.

/** The divider's text colour. */
internal val MessagingTheme.o: Int get() = onBackgroundColor

/** The colour a date divider dims. */
internal val MessagingTheme.l: Int get() = onBackgroundColor

/** A failed message's receipt colour. */
internal val MessagingTheme.t: Int get() = dangerColor

/** An inbound message's receipt icon colour. */
internal val MessagingTheme.g: Int get() = onBackgroundColor

/** The user's message's receipt icon colour. */
internal val MessagingTheme.c: Int get() = messageColor

internal typealias z_2 = DividerRenderer
internal typealias k0_2 = MessageViewHolder
internal typealias y_2 = LoadMoreViewHolder

internal val MessageViewHolder.y get() = labelView
internal val MessageViewHolder.v get() = receiptView
internal val MessageViewHolder.x get() = contentView
internal val MessageViewHolder.u get() = messagingTheme
internal val MessageViewHolder.w get() = avatarView
internal val LoadMoreViewHolder.v: LoadMoreView get() = loadMoreView

/** The typing indicator's colours from [theme]: its dots in the theme's text colour on the inbound bubble colour. */
internal class j0_2(private val theme: MessagingTheme, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(rendering: Any?): Any? {
        val current = rendering as zn.a_2
        return zn.a_2(current.toBuilder().also {
            it.dotColor = theme.onBackgroundColor
            it.backgroundColor = theme.inboundMessageColor
        })
    }
}

/** The typing user's avatar: the image at [avatarUrl] (none leaves it empty). */
internal class i0_2(private val avatarUrl: String?, private val holder: MessageViewHolder, private val kind: Int) : (AvatarRendering) -> AvatarRendering {
    override fun invoke(rendering: AvatarRendering): AvatarRendering =
        rendering.toBuilder().state { it.copy(uri = avatarUrl?.let(android.net.Uri::parse)) }.build()
}

internal typealias f0_2 = TextStateUpdate

/** The text message's holder: its row is the text cell. */
internal typealias g0_2 = vl.RowHolder
internal typealias v_2 = ActionClickHandler
internal typealias w_2 = PostbackClickHandler
internal typealias s = MediaLoadCallback
