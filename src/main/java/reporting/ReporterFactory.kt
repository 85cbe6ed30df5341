package reporting

import appconfig.AppConfig

/** A reporter of the app's configuration by [kind] (0, 1); its bodies are not in the sources. */
class ReporterFactory(val config: AppConfig, val kind: Int)
