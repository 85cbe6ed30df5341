/*
 * Implements a single function type whose behaviour depends on kind. One class therefore serves as
 * the title callback, as the rendering transformers for the loading, header and retry-error views,
 * and as the nested state and menu callbacks those transformers install. Kinds 1 and 2 build
 * renderings that embed new instances of kinds 4, 5 and 6. Every branch casts p1 to the type its
 * kind expects, so a wrong argument throws ClassCastException.
 */
package ui.conversation.extension

import com.allwin.R
import compose.ComposeStateUtils
import app.dispatch.CallbackDispatcher
import header.HeaderRendering
import header.HeaderState
import header.MenuItem
import loading.LoadingRendering
import loading.LoadingState
import retry.RetryErrorRendering
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

/** Rendering updates and callbacks of [ConversationExtensionView], selected by [kind]. */
public class ViewCallbacks(val view: ConversationExtensionView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val s = p1 as String?
                                view.config.onTitleUpdate(s)
                                Unit
        }

        1 -> {
            val rendering = p1 as LoadingRendering
                val builder = rendering.builder()
                // Kind 4 is installed through setOnRendered, so the loading state gets the
                // configured indicator colour.
                builder.setOnRendered(ViewCallbacks(view, 4))
                LoadingRendering(builder)
        }

        2 -> {
            val rendering = p1 as HeaderRendering
                val builder = ComposeStateUtils(22)
                builder.menu = rendering.menu
                builder.state = rendering.state
                val stateUpdate = ViewCallbacks(view, 5)
                // Kind 5 is applied to the header state immediately rather than installed, while
                // kind 6 replaces the menu so item clicks reach the config callbacks.
                builder.state = stateUpdate.invoke(builder.state) as HeaderState

                val onMenuItemClicked = ViewCallbacks(view, 6)
                builder.menu = onMenuItemClicked
                HeaderRendering(builder)
        }

        3 -> {
            val rendering = p1 as RetryErrorRendering
                val string = view.context.getString(R.string.zuia_guide_article_view_article_failed_to_load_label)
                val channel = rendering.builder()
                // The retry view gets the localized failed-to-load label through the dispatcher,
                // and its button is wired to ButtonClickCallback kind 1.
                channel.add(CallbackDispatcher(10, view, string))
                val onButtonClicked = ButtonClickCallback(view, 1)
                channel.onClick = onButtonClicked
                RetryErrorRendering(channel)
        }

        4 -> {
            val state = p1 as LoadingState
                val indicatorColor = view.config.state.indicatorColor
                // The incoming loading state is ignored; the result always pairs true with the
                // config's indicator colour.
                LoadingState(true, indicatorColor)
        }

        5 -> {
            val state = p1 as HeaderState
            val current = view.config.state
            val showBackButton = current.showBackButton
                val iconColor = current.iconColor
                val backgroundColor = current.backgroundColor
                val buttonBackgroundColor = current.buttonBackgroundColor
                val title = current.title
                val textColor = current.textColor
                // Every field except buttonColor comes from the config state; buttonColor is kept
                // from the incoming header state.
                val buttonColor = state.buttonColor
                HeaderState(
                    backgroundColor, buttonBackgroundColor, iconColor, buttonColor, showBackButton, title, textColor
                )
        }

        else -> {
            // Kinds above 5 and negative kinds land here and treat p1 as a menu click: Close maps
            // to onCloseRequest and Retry to onRetry.
            val item = p1 as MenuItem
                when (item) {
                    MenuItem.Close -> view.config.onCloseRequest()
                    MenuItem.Retry -> view.config.onRetry()
                }
        }
    }
}
