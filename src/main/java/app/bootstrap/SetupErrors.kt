package app.bootstrap

/** Why initialisation could not set the messaging up. */
object SetupErrors {
    /** The settings have no config or no integration id. */
    val missingConfig = IllegalStateException("The integration's settings have no config or integration id.")
}
