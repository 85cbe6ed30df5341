package app.model

/** The status payload of a message the server accepted; the same class as [Sent]. */
typealias SentStatus = Sent
