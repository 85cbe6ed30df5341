// Stand-in for AndroidX Credentials' helper (compiled into the app) that puts a request's result receiver
// and type on the hidden activity's intent.
package app.signin

import android.content.Intent
import android.os.ResultReceiver

object IntentExtras {
    @JvmStatic
    fun attach(session: ResultReceiver?, intent: Intent, type: String) {
        intent.putExtra("TYPE", type)
        intent.putExtra("RESULT_RECEIVER", session)
    }
}
