package app.tracking

/** What happened to a proactive message, as its analytics report it. */
enum class ActivityType { SENT, OPENED, REPLIED_TO }
