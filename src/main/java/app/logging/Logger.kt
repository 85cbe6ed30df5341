package app.logging

import android.util.Log

/**
 * The SDK's log settings: the lowest [Log] priority it prints. Errors only, until the host app
 * asks for more.
 */
object Logger {
    @Volatile
    var logLevel: Int = Log.ERROR

    /** The same level, under the name the kit's stand-in reads. */
    val level: Int get() = logLevel
}
