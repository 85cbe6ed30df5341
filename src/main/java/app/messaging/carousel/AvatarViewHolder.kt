/*
 * Carousel view holder that looks up its avatar image view once, when constructed, and declares
 * the avatar view type as 0.
 */
package app.messaging.carousel

import android.view.View

import com.allwin.R

import zendesk.ui.android.conversation.avatar.AvatarImageView

internal class AvatarViewHolder(view: View) : CarouselViewHolder(view) {

    val avatarView: AvatarImageView = view.findViewById(R.id.zuia_carousel_list_item_avatar)

    companion object {
        const val VIEW_TYPE_AVATAR = 0
    }
}
