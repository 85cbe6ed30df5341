package app.settings

/** The settings kept under [key]: their string [values] by name. */
data class Settings(val key: String, val values: Map<String, String> = emptyMap())
