package zf

/** The web view plug-in's log of a failed creation of a Dart proxy instance: the same as geocoding's. */
object WebViewErrorLogger {
    @JvmStatic
    fun log(label: String, owner: Any?, exception: Throwable) = geocoding2.ErrorLog.log(label, owner, exception)
}
