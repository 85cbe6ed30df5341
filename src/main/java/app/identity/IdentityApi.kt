package app.identity

/** The REST service of identities (created by the SDK graph's Retrofit); the sources call none of its requests. */
interface IdentityApi
