package app.model

/** The text content of a message under the name the REST repository uses; the same class as [TextContent]. */
typealias ListBlock = TextContent
