package activities

/** Hands a list of activities to its listener. */
class ActivityReporter(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onActivities(activities: List<*>)
    }
}
