// Stand-in for AndroidX Credentials' Play-services hidden activity, which would run the sign-in pending
// intent; Play services' sign-in is a sign-in service, so it only closes.
package androidx.credentials.playservices.controllers.identityauth

import android.app.Activity
import android.os.Bundle

class HiddenActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
