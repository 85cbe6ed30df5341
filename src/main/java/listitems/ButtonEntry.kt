package listitems

/** The list's button row (start a new conversation), as its tap handler receives it. */
data class ButtonEntry(val text: String)
