package app.content

/** Where a message's content stands for the user. */
enum class ContentStatus { SENT, VIEWED, COMPLETED }

/** The kinds of content that report their status; [value] is the wire name. */
enum class ContentType(val value: String) {
    SURVEY("survey"),
    FORM("form"),
    UNKNOWN("unknown");

    companion object {
        fun fromValue(value: String): ContentType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
