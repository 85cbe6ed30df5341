package tasks

/** A failed request's event, as its holder's jobs hand it on. */
typealias TaskEvent = errors.ErrorEvent
