/*
 * Holds a quick-reply option's identifier and displayed text.
 */
package app.quickreply.model

data class QuickReplyOption(
    val id: String,
    val text: String
)
