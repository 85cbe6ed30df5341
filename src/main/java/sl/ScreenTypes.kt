package sl

/**
 * The conversation screen's pieces that androidx.lifecycle.k0_2's click and send bodies read; as the fragment that
 * GuideArticleCoroutine case 25 opens an article from (the conversation's fragment), also its help-centre kit (w),
 * its user's credentials (K) and the article viewer it shows (I). H is the click's source, and the view model case 25
 * runs the opened article's job in; none here (that job, pl.i_2, is not in the sources).
 */
abstract class k : androidx.fragment.app.Fragment() {
    open val H: Source? get() = null

    abstract val w: guidekit.GuideKit

    open val K: String? get() = null

    @JvmField
    var I: wl.l? = null

    /** A click's record. */
    @JvmField
    val clicks = java.util.concurrent.CopyOnWriteArrayList<List<Any?>>()

    fun interface Source {
        fun g(): String?
    }

    companion object {
        @JvmStatic
        fun i(screen: k, id: String, origin: yk.e_2, kind: rl.u_2, target: yk.i_2, text: String) {
            screen.clicks.add(listOf(id, origin, kind, target, text))
        }
    }
}

data class l0_2(val id: Any?, val origin: yk.e_2, val payload: Any?, val target: yk.i_2)

class q0_2

/** A message item: its details (e: the id a and the original message i) and its new content (d). */
class w_2(@JvmField val e: Details, @JvmField val d: Any?) {
    class Details(@JvmField val a: Any?, @JvmField val i: qk.y0_2)
}

class z_2(@JvmField val w: Kind) {
    enum class Kind { TEXT, ITEM }
}
