package app.messaging2

/** How a stored string list was found: encoded by the platform, JSON-encoded, or an unexpected plain string. */
enum class ResultType {
    PLATFORM_ENCODED,
    JSON_ENCODED,
    UNEXPECTED_STRING,
}
