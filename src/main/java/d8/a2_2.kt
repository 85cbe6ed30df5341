package d8

import app.article.attachment.ArticleAttachmentCarouselCellState

/**
 * The builder of an article attachment carousel cell: [e] is what a tap on an attachment does
 * (none ignores it), [i] the cell's state (empty until set).
 */
class a2_2 {
    @JvmField
    var e: ((Any) -> Unit)? = null

    @JvmField
    var i: Any? = ArticleAttachmentCarouselCellState()
}
