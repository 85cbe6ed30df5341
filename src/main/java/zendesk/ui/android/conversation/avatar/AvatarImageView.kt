/*
 * Loads an avatar into an image view clipped to an outline, which is an oval unless the state's
 * circular flag is exactly false. render applies an update function to the rendering and resizes
 * any existing layout params to a square of the state's size. It then sets the background,
 * refreshes the outline and swaps the pending Coil request for one on the state's uri. render and
 * onDetachedFromWindow share the single pending Disposable, so a load for an old address, or for a
 * detached view, gets disposed.
 */
package zendesk.ui.android.conversation.avatar

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import avatar.AvatarRendering
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

/**
 * A message's or carousel's avatar: an image, loaded from the rendering's address, cut to a circle
 * unless the state says otherwise. The layouts name this view.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var rendering: AvatarRendering = AvatarRendering()
        private set

    private var pendingRequest: Disposable? = null

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // A null state or a null circular flag both compare unequal to false, so the
                // default shape is a circle.
                if (rendering.state?.circular != false) {
                    outline.setOval(0, 0, view.width, view.height)
                } else {
                    outline.setRect(0, 0, view.width, view.height)
                }
            }
        }
        clipToOutline = true
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (AvatarRendering) -> AvatarRendering) {
        rendering = update(rendering)
        // A null state returns before anything else runs, leaving the views and any already queued
        // request as they were.
        val state = rendering.state ?: return
        state.size?.let { size ->
            layoutParams?.let { params ->
                params.width = size
                params.height = size
                layoutParams = params
            }
        }
        background = state.backgroundColor?.let { ColorDrawable(it) }
        invalidateOutline()
        pendingRequest?.dispose()
        pendingRequest = null
        val uri = state.uri
        if (uri == null) {
            setImageDrawable(null)
        } else {
            val request = ImageRequest.Builder(context).data(uri).target(this).build()
            pendingRequest = Coil.imageLoader(context).enqueue(request)
        }
    }

    /** The shrunk name of [render]. */
    fun c(update: (AvatarRendering) -> AvatarRendering) = render(update)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingRequest?.dispose()
    }
}
