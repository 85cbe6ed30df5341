package locale

/** The locale provider under this package's name. */
typealias LocaleProvider = app.locale.LocaleProvider
