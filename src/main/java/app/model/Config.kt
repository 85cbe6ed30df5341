package app.model

/** The SDK's configuration: the environment it talks to, its integration and the base URL of its REST and realtime calls. */
data class Config(
    val environment: Environment,
    val app: App,
    val baseUrl: String,
    val retryConfig: RetryConfig = RetryConfig(),
    val settings: ConfigSettings = ConfigSettings(),
    val integration: kitconfig.IntegrationConfig = kitconfig.IntegrationConfig(),
)

/** How failed conversation fetches (HTTP 429 and 500) are retried: up to [maxRetries], waiting base × count × multiplier seconds. */
data class RetryConfig(val maxRetries: Int = 5, val baseDelaySeconds: Long = 15, val multiplier: Long = 2)

/** Which waits the kit retries automatically: a conversation's agent wait, a deployment's. */
data class RetryPolicy(val conversation: Boolean = false, val deployment: Boolean = false)

data class ConfigSettings(val retryPolicy: RetryPolicy = RetryPolicy())

/** The kit's configuration under the name the store reads. */
typealias ConversationKitConfig = Config

/** A backend environment; [key] names it in the results the REST calls give back. */
@kotlinx.serialization.Serializable
data class Environment(val key: String)
