package logging

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/** Prints the REST clients' log lines to the system log at [priority] (android.util.Log's levels). */
class LogPrinter(private val priority: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.println(priority, "ConversationKit", message)
    }
}
