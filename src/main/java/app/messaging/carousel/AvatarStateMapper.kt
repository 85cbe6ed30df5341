/*
 * Maps an avatar rendering to a new one built from scratch, whose state is taken from the cell and
 * not from the incoming rendering.
 */
package app.messaging.carousel

import avatar.AvatarRendering


internal class AvatarStateMapper(
    private val cell: AvatarCell
) : (AvatarRendering) -> AvatarRendering {
    override fun invoke(rendering: AvatarRendering): AvatarRendering {
        val builder = AvatarRendering.Builder()
        builder.state = rendering.state
        // The cell's avatar state replaces the current one
        builder.state = cell.avatarImageState
        return AvatarRendering(builder)
    }
}
