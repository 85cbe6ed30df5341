package app.modules

// A module of the conversation screen's dependency graph (the second ConversationScreen constructor); none of its provisions are in the sources.
class ComponentModule(val module: AppModule?, val kind: Int) {
    constructor(kind: Int) : this(null, kind)
}
