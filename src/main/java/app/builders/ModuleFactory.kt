package app.builders

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class ModuleFactory(val module: Any?, val componentModule: Any?, val kind: Int)
