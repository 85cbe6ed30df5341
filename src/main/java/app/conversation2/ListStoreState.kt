package app.conversation2

/** The conversations store's state as GuideArticleCoroutine cases 1 and 2 read it: its user (a) and entries (g). */
data class v_2(@JvmField val a: String?, @JvmField val g: List<Any?>)
