package messaging.renderers

import android.net.Uri
import avatar.AvatarRendering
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

/** A message cell's margins for its direction (images fill the row, text and files wrap), under the helpers' name. */
internal typealias CellLayoutParamsUpdate = messaging.ui3.MessageMarginSetter

/** A full-width cell's (forms') end margin, under the helpers' name. */
internal typealias FullWidthLayoutParamsUpdate = messaging.ui3.EndMarginSetter
