/*
 * Holds an option's id and text with foreground and background colour ints.
 */
package app.quickreply.model

import androidx.annotation.ColorInt

data class QuickReplyOptionState(
    val id: String,
    val text: String,
    @ColorInt val color: Int,
    @ColorInt val backgroundColor: Int
)
