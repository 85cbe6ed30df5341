package b8

/** The conversation screen model's repository under the short name GuideArticleCoroutine cases 28 and 29 use. */
typealias b_2 = messaging.ui2.c2_2.Repository
