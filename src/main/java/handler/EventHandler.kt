package handler

/** A handler of the session's events for the messaging component; its [kind]'s body is not in the sources. */
class EventHandler(val kind: Int)
