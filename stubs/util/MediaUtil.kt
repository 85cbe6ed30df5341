// Stand-in for media3's Util (handler and time helpers) under the name the merged params builder uses.
package util

import android.os.Handler
import android.os.Looper

object MediaUtil {
    /** A handler on the calling thread's looper (or the main one), running [callback]'s messages. */
    @JvmStatic
    fun createHandler(callback: Handler.Callback?): Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper(), callback)

    @JvmStatic
    fun msToUs(ms: Long): Long = if (ms == -9223372036854775807L) ms else ms * 1000

    @JvmStatic
    fun usToMs(us: Long): Long = if (us == -9223372036854775807L) us else us / 1000
}
