package component

/** The SDK component's configuration (channel key, base URL, OS version) under the name the messaging's graph uses. */
typealias ComponentConfig = app.inject.ComponentConfig
