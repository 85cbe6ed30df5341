package app.conversation2

/** Where the conversations list leads: a conversation ([ConversationScreen]). */
internal sealed interface ConversationsListDestination
