package pl

/** The sink of a cell's link buttons, under its shrunk name. */
typealias q_2 = app.messaging.MessageSink
