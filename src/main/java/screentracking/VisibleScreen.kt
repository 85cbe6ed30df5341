package screentracking

/** The messaging screens that can be on display. */
enum class VisibleScreen { CONVERSATIONS_LIST, CONVERSATION }
