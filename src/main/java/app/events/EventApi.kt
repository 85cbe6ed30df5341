package app.events

/** The REST service of events (created by the SDK graph's Retrofit); the sources call none of its requests. */
interface EventApi
