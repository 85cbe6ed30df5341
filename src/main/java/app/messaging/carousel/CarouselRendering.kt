package app.messaging.carousel

/**
 * What a carousel's cells do when used: a tap on an item's action (the action is handed on), and
 * a tap on the item itself. A missing callback ignores the tap.
 */
internal class CarouselRendering(builder: Builder) {

    val onActionClicked: ((Any) -> Unit)? = builder.onActionClicked
    val onCellClicked: ((ItemCell) -> Unit)? = builder.onCellClicked

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder().also {
        it.onActionClicked = onActionClicked
        it.onCellClicked = onCellClicked
    }

    class Builder {
        var onActionClicked: ((Any) -> Unit)? = null
        var onCellClicked: ((ItemCell) -> Unit)? = null

        fun build(): CarouselRendering = CarouselRendering(this)
    }
}
