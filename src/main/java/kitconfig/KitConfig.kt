package kitconfig

import app.model.Config
import app.model.Environment
import app.model.RetryConfig

/** The kit's app: its id, status, name and whether a user may have several conversations. */
typealias AppConfig = app.model.App

data class IntegrationConfig(
    val id: String = "",
    val listEnabled: Boolean = false,
    val creationEnabled: Boolean = true,
    val options: IntegrationOptions = IntegrationOptions(),
)

data class IntegrationOptions(
    val enabled: Boolean = false,
    val visible: Boolean = false,
    val persistent: Boolean = false,
    val limit: Int? = null,
    val interval: Int = 60,
)

/** Retry waits in seconds (regular, fast), their multiplier and the most attempts. */
data class TimingPolicy(val regular: Long, val fast: Long, val multiplier: Long, val maxAttempts: Int)

/** The kit's configuration from the settings: its environment is the app's status; failed fetches retry at the fast wait. The settings URL is not kept. */
fun KitConfig(app: AppConfig, baseUrl: String, settingsBaseUrl: String, integration: IntegrationConfig, timing: TimingPolicy): Config =
    Config(Environment(app.status), app, baseUrl, RetryConfig(timing.maxAttempts, timing.fast, timing.multiplier), integration = integration)
