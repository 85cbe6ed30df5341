package app.serialization

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class ConverterProvider(val converter: JsonConverter, val kind: Int)
