package x9

/** The message log's entry mapper, under the name the postback status update reads ([messaging.ui2.PostbackStatusUpdate]). */
typealias x1_2 = mapping.MessageLogEntryMapper
