// Stand-in for Firebase transport's Logging (served in transport-runtime) under the member names the code calls; hands on
// to it: tags go to logcat with the "TRuntime." prefix.
package logging

import com.google.android.datatransport.runtime.logging.Logging

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, e: Throwable) = Logging.e(tag, message, e)

    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) = Logging.d(tag, format, arg)

    /** The SDK logger's level ([app.logging.Logger]), as the messaging lambdas read it. */
    @JvmStatic
    val level: Int get() = app.logging.Logger.level
}
