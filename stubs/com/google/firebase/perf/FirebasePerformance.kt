// Stand-in for Firebase Performance (not served): whether performance collection is enabled.
package com.google.firebase.perf

class FirebasePerformance private constructor() {
    fun isPerformanceCollectionEnabled(): Boolean = true

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance() = instance
    }
}
