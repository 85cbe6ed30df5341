package app.log

/** The client app.fetch's loader reads resources through: its [source] (an app.resource.ResourceSource). */
class MessageLogEntryMapper(val source: Any)
