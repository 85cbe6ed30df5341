package app.events

/** The role of a message's author, as the host is told it. */
typealias ParticipantRole = app.model.ParticipantRole

/** A message of the shown conversation as the host is told of it: its id, its author's role and when it was sent (epoch ms). */
data class MessageInfo(val id: String, val role: ParticipantRole, val timestamp: Long)

/** Told when the messages of the conversation on screen change (the host's listeners get it as the store's events). */
data class MessagesUpdated(val eventId: String, val conversationId: String, val timestamp: Long, val messages: List<MessageInfo>) : app.actions.ConversationEvent()

/** The conversation a [ConversationStarted] tells of. */
data class ConversationData(val conversationId: String)

/** The conversation a [ConversationAgentAssigned] tells of. */
data class AgentData(val conversationId: String)

/** Told when the shown conversation's sync starts. */
data class ConversationStarted(val eventId: String, val timestamp: Long, val data: ConversationData) : app.actions.ConversationEvent()

/** Told when a sync of the shown conversation is asked for again (its agent assignment is fetched anew). */
data class ConversationAgentAssigned(val eventId: String, val timestamp: Long, val data: AgentData) : app.actions.ConversationEvent()
