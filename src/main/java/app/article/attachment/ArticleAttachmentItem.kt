package app.article.attachment

/**
 * An article attachment shown in the attachment carousel.
 */
data class ArticleAttachmentItem(
    val id: Long,
    val title: String,
    val type: String,
    val size: Long,
    val contentUrl: String
)
