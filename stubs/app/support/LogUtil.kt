// Stand-in for the Firebase transport runtime's log helper; hands on to android.util.Log.
package app.support

import android.util.Log

object LogUtil {
    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable("TRuntime.$tag", Log.DEBUG)) Log.d("TRuntime.$tag", String.format(format, arg))
    }

    @JvmStatic
    fun error(tag: String, message: String, e: Throwable) {
        Log.e("TRuntime.$tag", message, e)
    }
}
