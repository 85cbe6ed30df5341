package dm

/** The conversations by id (a), as GuideArticleCoroutine cases 1 and 2 read them. */
class a_2(@JvmField val a: Map<String, Any?>)
