/*
 * Builds a top bar from a back button, a logo and a column holding the title and description, and
 * fills it from a ConversationHeaderRendering that render replaces through an update function.
 * init calls render with the identity function, so the default rendering is applied before any
 * caller renders. Each render sets visibility from the content. The back button shows only with a
 * click callback, the title and description only when non-empty, and the logo only for a non-empty
 * address, which Coil loads. The status bar colour goes to the window of the Activity found by
 * unwrapping the view's context.
 */
package zendesk.ui.android.conversation.header

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import com.allwin.R
import header.ConversationHeaderRendering

/**
 * A messaging screen's top bar: back button, logo, title and description, in the rendering's
 * colours; the status bar takes the rendering's status bar colour, and so does the bar where the rendering gives it
 * none of its own. The layouts name this view.
 */
class ConversationHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var rendering: ConversationHeaderRendering = ConversationHeaderRendering()
        private set

    val backButton = ImageView(context)
    val logoView = ImageView(context)
    val titleView = TextView(context)
    val descriptionView = TextView(context)

    init {
        val dp = resources.displayMetrics.density
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (56 * dp).toInt()
        setPadding((4 * dp).toInt(), 0, (16 * dp).toInt(), 0)
        backButton.setImageResource(android.R.drawable.ic_media_previous)
        backButton.contentDescription = context.getString(R.string.zuia_accessibility_back_button)
        // Reads rendering at tap time, so the callback from the latest render is the one invoked;
        // a null callback does nothing.
        backButton.setOnClickListener { rendering.onBackButtonClicked?.invoke() }
        val button = (48 * dp).toInt()
        addView(backButton, LayoutParams(button, button))
        val logo = (32 * dp).toInt()
        addView(logoView, LayoutParams(logo, logo).also { it.marginEnd = (12 * dp).toInt() })
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        titleView.textSize = 18f
        texts.addView(titleView)
        texts.addView(descriptionView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        render { it }
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (ConversationHeaderRendering) -> ConversationHeaderRendering) {
        rendering = update(rendering)
        val state = rendering.state
        backButton.visibility = if (rendering.onBackButtonClicked != null) View.VISIBLE else View.GONE
        titleView.text = state.title
        titleView.contentDescription = state.accessibilityTitle
        titleView.visibility = if (state.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        descriptionView.text = state.description
        descriptionView.visibility = if (state.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        (state.toolbarColor ?: state.statusBarColor)?.let { setBackgroundColor(it) }
        state.titleColor?.let {
            titleView.setTextColor(it)
            // The title colour also tints the back button's icon.
            backButton.setColorFilter(it)
        }
        state.descriptionColor?.let { descriptionView.setTextColor(it) }
        val logo = state.logoUrl
        if (logo == null || logo.toString().isEmpty()) {
            logoView.visibility = View.GONE
        } else {
            logoView.visibility = View.VISIBLE
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(logo).target(logoView).build())
        }
        // Skipped when no Activity wraps the context.
        state.statusBarColor?.let { color -> activity()?.window?.statusBarColor = color }
    }

    private fun activity(): Activity? {
        var c: Context? = context
        // Follows the ContextWrapper chain through baseContext until an Activity appears; reaching
        // a context that is not a wrapper ends the walk with null.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
