/*
 * A carousel cell of ITEM type with a title, an optional description and media, and an action
 * list; equality, hashing and text cover all five fields.
 */
package app.messaging.carousel

internal class ItemCell(
    val title: String,
    val description: String?,
    val mediaUrl: String?,
    val mediaType: String?,
    val actions: ArrayList<Any>
) : CarouselCell(CellType.ITEM) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemCell) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaType != other.mediaType) return false
        // ArrayList equality compares elements in order, so the same actions in a different order
        // make the cells unequal.
        if (actions != other.actions) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 scheme, where each null optional field contributes 0, so cells
     * that equals treats as equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (mediaUrl?.hashCode() ?: 0)
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        result = 31 * result + actions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Item(title=$title, description=$description, mediaUrl=$mediaUrl, mediaType=$mediaType, actions=$actions)"
    }

}
