package callbacks

import android.app.Activity

/** A screen's button callback over its activity; kind 5 (the image viewer's back button) closes the screen. */
class ActivityCallback(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> activity.finish()
        }
    }
}
