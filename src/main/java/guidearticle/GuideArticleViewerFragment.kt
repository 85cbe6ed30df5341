package guidearticle

/** The article screen's fragment under the name the back handler uses. */
typealias GuideArticleViewerFragment = app.quickreply.viewmodel.QuickReplyFragment
