/*
 * Reads the click callback and cell state from builder fields using unchecked casts.
 */
package app.article.attachment

import d8.a2_2

class ArticleAttachmentCarouselCellModel(builder: a2_2) {
    val onAttachmentClicked: ((Any) -> Unit)? = builder.e as ((Any) -> Unit)?
    val cellState: ArticleAttachmentCarouselCellState = builder.i as ArticleAttachmentCarouselCellState
}
