package app.model

/** What kind of business author wrote a message, matched by name against the message's subroles. */
enum class AuthorSubtype {
    AI,
    BOT,
}
