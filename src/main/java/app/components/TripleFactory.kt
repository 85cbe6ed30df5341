package app.components

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class TripleFactory(val module: Any?, val first: Any?, val second: Any?, val third: Any?, val kind: Int)
