// Stand-in for Firebase Crashlytics' CrashlyticsCore (not served): keeps the custom log lines it is given.
package com.google.firebase.crashlytics.internal.common

class CrashlyticsCore {
    val log = mutableListOf<Pair<Long, String?>>()

    companion object {
        /** Writes [message] to [core]'s log at [timestamp]. */
        @JvmStatic
        fun e(core: CrashlyticsCore, timestamp: Long, message: String?) {
            core.log.add(timestamp to message)
        }
    }
}
