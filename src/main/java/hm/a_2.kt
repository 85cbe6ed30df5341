package hm

/** The screen's automatic-action tracking (androidx.lifecycle.k0_2 case 25): b records the text and action for a tracker. */
object a_2 {
    @JvmStatic
    fun b(tracker: bk.Events, text: String?, actionId: Any?) {
        tracker.b(listOf(text, actionId))
    }
}
