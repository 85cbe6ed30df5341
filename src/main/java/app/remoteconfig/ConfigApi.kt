package app.remoteconfig

/** The REST service of remote configuration (created by the SDK graph's Retrofit); the sources call none of its requests. */
interface ConfigApi
