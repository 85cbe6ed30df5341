package app.model

/** The visit type ([RepeatMode]) under the short name the merged GuideArticleCoroutine uses. */
typealias o5_2 = RepeatMode
