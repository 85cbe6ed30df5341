package app.locale

import android.content.Context
import java.util.Locale

/**
 * Gives the locale the app's resources are shown in, read anew on each call so a change of the
 * device language shows up in the next request.
 */
class LocaleProvider(private val context: Context) {
    fun getLocale(): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
    }

    fun currentLocale(): Locale = getLocale()
}
