package bj

/** The article value type under its short name. */
typealias IdentityEvent = app.analytics.model.ArticleValueType
