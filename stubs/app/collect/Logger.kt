// Stands in for ExoPlayer's Log (compiled into the app under this short name): its error line goes to android.util.Log.
package app.collect

import android.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
