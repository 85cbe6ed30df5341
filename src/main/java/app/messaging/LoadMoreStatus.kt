package app.messaging

/** The load-more status under this package's name. */
typealias LoadMoreStatus = app.messagelog.LoadMoreStatus
