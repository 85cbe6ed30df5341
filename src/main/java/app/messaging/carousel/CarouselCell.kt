package app.messaging.carousel

/** What a carousel cell shows: the avatar beside the carousel, or one item. */
internal enum class CellType {
    AVATAR,
    ITEM,
}

/** One cell of a carousel message: [AvatarCell] or [ItemCell]. */
internal abstract class CarouselCell(val type: CellType)
