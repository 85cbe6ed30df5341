package app.messaging.carousel

import android.view.View
import d8.BaseViewHolder

/** Base of a carousel's view holders (avatar and item). */
internal abstract class CarouselViewHolder(view: View) : BaseViewHolder(view)
