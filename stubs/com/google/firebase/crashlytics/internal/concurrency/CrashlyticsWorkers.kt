// Stand-in for Firebase Crashlytics' workers (not served): its three lazily made values are executors.
package com.google.firebase.crashlytics.internal.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CrashlyticsWorkers {
    @JvmStatic
    fun a(): ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun b(): ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun c(): ExecutorService = Executors.newSingleThreadExecutor()
}
