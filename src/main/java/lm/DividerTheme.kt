package lm

/** What a messages divider says: its text (a formatted date, or the "new messages" label). */
data class DividerTheme(val text: String)
