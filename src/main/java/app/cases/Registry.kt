package app.cases

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/** The app's registered entries: the meta-data its manifest declares, read again on [refresh]. */
class Registry private constructor(private val context: Context) {
    var entries: Bundle = Bundle()
        private set

    fun refresh() {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        entries = info.metaData ?: Bundle()
    }

    companion object {
        private val registries = HashMap<Context, Registry>()

        /** The one registry of [context]'s application. */
        fun of(context: Context): Registry = synchronized(registries) {
            registries.getOrPut(context.applicationContext) { Registry(context.applicationContext) }
        }
    }
}
