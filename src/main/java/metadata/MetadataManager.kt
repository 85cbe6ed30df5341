package metadata

/** The metadata manager under the name the session factory uses. */
internal typealias MetadataManager = app.metadata.MetadataManager
