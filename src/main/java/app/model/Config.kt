package app.model

/** The SDK's configuration: the environment it talks to, its integration and the base URL of its REST and realtime calls. */
data class Config(val environment: Environment, val app: App, val baseUrl: String)

/** The kit's configuration under the name the store reads. */
typealias ConversationKitConfig = Config

/** A backend environment; [key] names it in the results the REST calls give back. */
@kotlinx.serialization.Serializable
data class Environment(val key: String)
