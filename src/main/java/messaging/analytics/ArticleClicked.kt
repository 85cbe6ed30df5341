package messaging.analytics

import analytics.event.AnalyticsEvent
import analytics.model.ArticleSenderParams

/**
 * Article clicked event
 *
 * @property senderType Type of the sender
 */
internal data class ArticleClicked(val senderType: String) : AnalyticsEvent(
    "article",
    "articleClicked",
    "article",
    ArticleSenderParams(senderType)
)
