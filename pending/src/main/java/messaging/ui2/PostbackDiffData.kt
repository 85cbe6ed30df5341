package messaging.ui2

import app.model.AudioItem

/**
 * Old and new postback states; either audio item may be null.
 */
internal data class PostbackDiffData(
    val isOldPostbackMessageAction: Boolean,
    val isNewPostbackMessageAction: Boolean,
    val oldPostbackMessageAction: AudioItem?,
    val newPostbackMessageAction: AudioItem?
)
