package analytics.model

/** The article value type under the name the messaging events use. */
typealias ArticleSenderParams = app.analytics.model.ArticleValueType
