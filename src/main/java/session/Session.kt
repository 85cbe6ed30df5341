package session

/** A conversation screen's session, kept by the conversation cache under the first of its [ids]. */
class Session(val ids: List<String>)
