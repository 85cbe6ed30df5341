package app.factories

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class PairFactory(val kind: Int, val first: Any?, val second: Any?)
