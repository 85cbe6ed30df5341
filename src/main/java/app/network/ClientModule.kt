package app.network

// A module of the conversation screen's dependency graph (the second ConversationScreen constructor); none of its provisions are in the sources.
class ClientModule
