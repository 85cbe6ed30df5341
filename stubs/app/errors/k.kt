// Stand-in for Firebase Analytics' holder of the measurement API (not served) under its shrunk name: [d] takes
// the session timeout.
package app.errors

class k(@JvmField val d: Session) {
    class Session {
        var sessionTimeoutMs = 1_800_000L

        fun setSessionTimeoutDuration(ms: Long) {
            sessionTimeoutMs = ms
        }
    }
}
