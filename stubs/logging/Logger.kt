// Stand-in for Firebase transport's Logging (served in transport-runtime, whose class the code's calls don't fit): tags go to logcat
// with the "TRuntime." prefix.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, e: Throwable) {
        Log.e("TRuntime.$tag", message, e)
    }

    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(format, arg))
    }

    /** The SDK logger's level ([app.logging.Logger]), as the messaging lambdas read it. */
    @JvmStatic
    val level: Int get() = app.logging.Logger.level
}
