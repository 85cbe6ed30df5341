package conversation.guide

/** How a [MessagingUser] is authenticated: with a JWT, or not at all. */
enum class AuthenticationType {
    JWT,
    UNAUTHENTICATED,
}
