package config

import kotlinx.serialization.json.JsonBuilder

/** Configures the SDK's JSON; kind 22: unknown keys are skipped, nulls may be left out and defaults are written. */
class JsonConfigurator(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
        builder.encodeDefaults = true
    }
}
