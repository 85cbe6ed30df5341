package app.article.attachment

/**
 * Immutable state holder for article attachment carousels.
 */
data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<Any> = emptyList(),
    val textColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0
)
