package app.quickreply

import android.content.Context
import android.widget.FrameLayout

/** One quick-reply option in a `QuickReplyView`: a frame around the option's button. */
class QuickReplyOptionButtonView(context: Context) : FrameLayout(context)
