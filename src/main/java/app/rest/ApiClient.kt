package app.rest

/** The REST client the SDK's services are created from: Retrofit. */
typealias ApiClient = retrofit2.Retrofit
