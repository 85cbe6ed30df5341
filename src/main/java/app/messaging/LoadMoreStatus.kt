package app.messaging

/** The message log's load-more status under the name the screen's suspend actions use. */
typealias LoadMoreStatus = app.messagelog.LoadMoreStatus
