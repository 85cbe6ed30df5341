package app.clients

import app.network.ClientModule

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class ClientFactory(val module: ClientModule, val context: Any?, val key: Any?, val settings: Any?, val dispatcher: Any?)
