package app.reporting

/** What the conversation screen reports about the proactive message that opened it. */
enum class ProactiveMessageEvent { OPENED, REPLIED_TO }
