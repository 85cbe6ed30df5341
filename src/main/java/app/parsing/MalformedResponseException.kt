package app.parsing

/** An answer of the server that does not read as the expected body. */
typealias MalformedResponseException = kotlinx.serialization.SerializationException
