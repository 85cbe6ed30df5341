package app.article

/** A failed load's message and retry text, under the name the article views' renderings use. */
typealias ArticleState = retry.RetryErrorState
