package factory

/** The REST clients' factory under the name the session factory uses. */
typealias RestClientFactory = app.processing.RestClientFactory
