/*
 * Pairs old and new audio postbacks with flags marking each one's presence.
 */
package messaging.ui2

import app.model.AudioItem

data class PostbackDiffData(
    val hasOldPostback: Boolean,
    val hasNewPostback: Boolean,
    val oldPostback: AudioItem?,
    val newPostback: AudioItem?
)
