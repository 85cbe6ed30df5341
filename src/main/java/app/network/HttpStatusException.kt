package app.network

/** The server answered with the HTTP error status [code]. */
typealias HttpStatusException = retrofit2.HttpException

val HttpStatusException.code: Int get() = code()
