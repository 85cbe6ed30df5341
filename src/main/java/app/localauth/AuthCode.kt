package app.localauth

/** How an authentication request ended; the order is the wire index of the plug-in's messages. */
enum class AuthCode {
    SUCCESS,
    FAILURE,
    ALREADY_IN_PROGRESS,
    NO_ACTIVITY,
    NOT_FRAGMENT_ACTIVITY,
    NO_CREDENTIALS,
    NO_HARDWARE,
    HARDWARE_UNAVAILABLE,
    NOT_ENROLLED,
    LOCKED_OUT_TEMPORARILY,
    LOCKED_OUT_PERMANENTLY,
    UNKNOWN_ERROR,
}
