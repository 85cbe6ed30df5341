package lm

/** What a messages divider says: the log's divider entry (its [h_2.text]). */
typealias DividerTheme = h_2
