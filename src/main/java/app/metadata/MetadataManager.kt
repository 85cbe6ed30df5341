package app.metadata

/** Conversation fields and tags kept for the next message, in the metadata field storage. */
internal typealias MetadataStorage = app.flow.FieldStorage

/** The metadata a conversation start or the next message carries (app.flow.FlowRepository, as its continuations name it). */
internal typealias MetadataManager = app.flow.FlowRepository
