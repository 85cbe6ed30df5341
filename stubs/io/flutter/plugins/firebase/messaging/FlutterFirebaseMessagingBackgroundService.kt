// Stand-in for the Firebase messaging plug-in's background service: its executor (I) runs a message's Dart
// callback in a background isolate, which the engine stand-in does not have, so q only lets the waiting
// caller go on.
package io.flutter.plugins.firebase.messaging

import android.content.Intent
import java.util.concurrent.CountDownLatch

class FlutterFirebaseMessagingBackgroundService {
    class BackgroundExecutor {
        fun q(intent: Intent, latch: CountDownLatch?) {
            latch?.countDown()
        }
    }

    companion object {
        @JvmField
        val I = BackgroundExecutor()
    }
}
