package app.data

import app.model.FayeSettings

/** Keeps the realtime settings of the session in memory. */
class FayeInMemoryDataSource(settings: FayeSettings) {
    val configStorage = ConfigStorage(FayeConfig(settings))

    /** What the realtime part of the SDK is configured with. */
    data class FayeConfig(val fayeSettings: FayeSettings)

    class ConfigStorage(private val config: FayeConfig) {
        fun getConfig(): FayeConfig = config
    }
}
