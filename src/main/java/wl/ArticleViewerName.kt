package wl

/** The article viewer sheet under the short name GuideArticleCoroutine case 25 shows it by. */
typealias l = app.quickreply.viewmodel.QuickReplyFragment
