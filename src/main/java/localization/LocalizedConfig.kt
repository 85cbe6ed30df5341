package localization

import android.content.Context
import locale.LocaleProvider

/** What the screens localise with: the context, its locale and whether the device shows a 24-hour clock. */
class LocalizedConfig(val context: Context, val localeProvider: LocaleProvider, val is24HourFormat: Boolean)
