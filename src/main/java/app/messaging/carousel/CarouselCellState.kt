/*
 * Bundles the carousel's cells, avatar state and rendering, compared and hashed by value.
 */
package app.messaging.carousel

import avatar.AvatarImageState

internal data class CarouselCellState(
    val cellData: List<CarouselCell>,
    val avatarImageState: AvatarImageState?,
    val rendering: CarouselRendering
)
