package messaging.ui2

/**
 * What the composer reports while the user types in a conversation: [TypingStart] when typing
 * begins, [TypingStop] when it ends. The screen hands them on so the other participants see the
 * typing indicator.
 */
sealed class TypingEvent
