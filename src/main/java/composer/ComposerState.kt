package composer

/** The message composer's state as the quick replies' params builder presets it: [text] first; the sources read none of its fields. */
data class ComposerState(
    val text: String,
    val flag: Boolean,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val enabled: Boolean,
)
