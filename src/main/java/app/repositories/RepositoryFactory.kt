package app.repositories

// A factory of the conversation screen's dependency graph (the second ConversationScreen constructor); what it builds is not in the sources, and nothing here asks it.
class RepositoryFactory(val module: Any?, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) {
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) : this(null, first, second, third, fourth)
}
