/*
 * A carousel cell of AVATAR type holding an optional avatar image state; equality, hashing and
 * text depend on that state alone.
 */
package app.messaging.carousel

import avatar.AvatarImageState

internal class AvatarCell(
    val avatarImageState: AvatarImageState?,
) : CarouselCell(CellType.AVATAR) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarCell) return false

        if (avatarImageState != other.avatarImageState) return false

        return true
    }

    /**
     * A null state hashes to 0 through Kotlin's nullable hashCode, so two equal null-state cells
     * hash alike.
     */
    override fun hashCode(): Int = avatarImageState.hashCode()

    override fun toString(): String = "Avatar(avatarImageState=$avatarImageState)"
}
