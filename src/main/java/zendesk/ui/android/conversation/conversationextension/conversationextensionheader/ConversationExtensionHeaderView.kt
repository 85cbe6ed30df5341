/*
 * Defines the state and rendering of a conversation extension's header, and the horizontal bar
 * that shows them: a back button, a weighted title and a close button. render replaces the
 * rendering V through an update function and copies its state into the views. Taps on the two
 * buttons go through ConversationHeaderClickListener, built with this view and kinds 0 and 1,
 * rather than through a handler bound here.
 */
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.header.ConversationHeaderClickListener
import app.header.HeaderAction
import com.allwin.R

/** What a conversation extension's header shows: the title, its colours, and whether the back button shows. */
data class ConversationExtensionHeaderState(
    val title: String = "",
    val textColor: Int? = null,
    val iconColor: Int? = null,
    val backgroundColor: Int? = null,
    val showBackButton: Boolean = false,
)

/** The header's rendering: [a] hears the taps on its buttons, [state] is what it shows. */
class ConversationExtensionHeaderRendering(
    @JvmField val a: (HeaderAction) -> Unit = {},
    @JvmField val state: ConversationExtensionHeaderState = ConversationExtensionHeaderState(),
)

/** The bar over a conversation extension's page: a back button, the page's title and a close button. */
class ConversationExtensionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    // Replaced whole on each render; the button listeners are given this view, not a copy of its
    // callback a.
    @JvmField
    var V = ConversationExtensionHeaderRendering()

    val backButton = ImageView(context)
    val titleView = TextView(context)
    val closeButton = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dp = resources.displayMetrics.density
        minimumHeight = (56 * dp).toInt()
        // Both buttons get 48 dp square bounds; at density 2.0 that is 96 px, with toInt dropping
        // any fraction.
        val button = (48 * dp).toInt()
        backButton.setImageResource(android.R.drawable.ic_media_previous)
        backButton.contentDescription = context.getString(R.string.zuia_accessibility_back_button)
        backButton.setOnClickListener(ConversationHeaderClickListener(this, 0))
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeButton.contentDescription = context.getString(R.string.zuia_accessibility_close_button)
        closeButton.setOnClickListener(ConversationHeaderClickListener(this, 1))
        titleView.textSize = 18f
        addView(backButton, LayoutParams(button, button))
        // A width of 0 with weight 1 gives the title all the space left between the two fixed-size
        // buttons.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeButton, LayoutParams(button, button))
    }

    fun render(update: (ConversationExtensionHeaderRendering) -> ConversationExtensionHeaderRendering) {
        V = update(V)
        val state = V.state
        titleView.text = state.title
        // Null colours leave the views' current colours untouched, so a later state without a
        // colour does not reset one set earlier.
        state.textColor?.let { titleView.setTextColor(it) }
        state.iconColor?.let {
            backButton.setColorFilter(it)
            closeButton.setColorFilter(it)
        }
        state.backgroundColor?.let { setBackgroundColor(it) }
        backButton.visibility = if (state.showBackButton) View.VISIBLE else View.GONE
    }
}
