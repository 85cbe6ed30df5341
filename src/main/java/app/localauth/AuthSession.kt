package app.localauth

/** An authentication in progress: its current state, handed to whoever asks. */
class AuthSession {
    @JvmField
    var state: Any? = null
}
