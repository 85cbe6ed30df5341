package app.model

/** The SDK's remote configuration as far as the REST repository reads it: the environment it talks to. */
data class Config(val environment: Environment)

/** A backend environment; [key] names it in the results the REST calls give back. */
@kotlinx.serialization.Serializable
data class Environment(val key: String)
