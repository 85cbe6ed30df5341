package yk

/** A conversations list entry (GuideArticleCoroutine cases 1 and 2). */
open class d_2

/** An entry fetched from a record, for a user. */
data class a_2(val record: qk.r_2, val userId: String?) : d_2()
