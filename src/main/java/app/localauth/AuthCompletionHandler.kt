package app.localauth

/** Takes the result that ends an authentication flow. */
fun interface AuthCompletionHandler {
    fun complete(result: AuthResult)
}
