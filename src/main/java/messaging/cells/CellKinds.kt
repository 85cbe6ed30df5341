package messaging.cells

/** Which side a message comes from (the screens' name for the model's direction). */
typealias MessageDirection = yk.MessageDirection

/**
 * Where a message sits in a run of messages from one author; its bubble's corners follow it. The
 * order matters: callers map by ordinal (standalone, top, middle, bottom).
 */
enum class MessageShape {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM,
}

/**
 * Where a cell sits in a run of messages from one author; the first and last get the large spacing
 * below. The order matters: callers map by ordinal.
 */
enum class MessagePosition {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM,
}

/** How tall a web view opened from a button is; the names match the model's web view sizes. */
enum class WebViewSize {
    COMPACT,
    TALL,
    FULL,
}

/** Whether a button can be tapped. */
enum class ActionState(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    ;

    companion object {
        /** The state named by [value]; anything unknown is [ACTIVE]. */
        fun fromValue(value: String?): ActionState = entries.firstOrNull { it.value == value } ?: ACTIVE
    }
}
