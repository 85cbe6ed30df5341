package app.messagelog

/**
 * Who is typing in the shown conversation, for the typing indicator at the end of the message
 * log: nobody, or a participant by name (the store sets it from typing-start/stop activities).
 */
sealed class TypingUser {
    object None : TypingUser()

    data class User(val name: String) : TypingUser()
}
