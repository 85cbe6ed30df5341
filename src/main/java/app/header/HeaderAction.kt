package app.header

/** A tap on a conversation extension's header: its back or its close button. */
enum class HeaderAction { BACK, CLOSE }
