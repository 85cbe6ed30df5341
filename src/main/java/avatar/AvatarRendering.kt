package avatar

import android.net.Uri

/**
 * What an avatar shows: the image's address (none leaves the view empty), its size in pixels (none
 * keeps the layout's), the colour behind the image and whether it is cut to a circle.
 */
data class AvatarImageState(
    val uri: Uri? = null,
    val size: Int? = null,
    val backgroundColor: Int? = null,
    val circular: Boolean = true,
)

/** An avatar view's rendering: its state, made through [Builder]. */
class AvatarRendering(builder: Builder) {

    val state: AvatarImageState? = builder.state

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also { it.state = state }

    class Builder {
        var state: AvatarImageState? = AvatarImageState()

        /** Replaces the state with [update] applied to it (a missing state counts as the default). */
        fun state(update: (AvatarImageState) -> AvatarImageState): Builder = apply {
            state = update(state ?: AvatarImageState())
        }

        fun build(): AvatarRendering = AvatarRendering(this)
    }
}
