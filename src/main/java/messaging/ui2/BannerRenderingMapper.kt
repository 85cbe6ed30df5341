/*
 * Maps the conversation screen's bottom sheet, load-more error and postback error banner
 * renderings from the screen view's current rendering, with kind choosing which one. Kind 1 builds
 * the bottom sheet rendering and fills its state by calling a second mapper of kind 0, so those
 * two kinds go together. Kind 2 and every other kind rebuild the retry-error and button-banner
 * renderings through their own builders. Text and colors are read from the resources of context on
 * each call.
 */
package messaging.ui2

import android.content.Context
import android.text.Html
import bottomsheet.BottomSheetRendering
import bottomsheet.BottomSheetState
import bottomsheetbuilder.BottomSheetBuilder
import buttonbanner.ButtonBannerRendering
import com.allwin.R
import errorupdates.ErrorStateUpdate
import retryerror.RetryErrorRendering
import stateupdates.StateUpdate
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Updates the bottom sheet and banner renderings of the conversation screen;
 * [kind] selects which rendering is mapped.
 */
class BannerRenderingMapper(
    val context: Context,
    val view: ConversationScreenView,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the same object with the first two arguments in the other order, by delegating to the
     * primary constructor.
     */
    constructor(view: ConversationScreenView, context: Context, kind: Int) : this(context, view, kind)

    override fun invoke(rendering: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 expects a BottomSheetState and updates it with the permission rationale
                // text, a settings action label, the view's showDeniedPermission flag and three
                // bottom sheet colors.
                val message = context.getString(R.string.zuia_attachment_permissions_rationale)
                val actionText = context.getString(R.string.zuia_settings)
                val backgroundColor = context.getColor(R.color.zma_color_bottom_sheet_background)
                val messageTextColor = context.getColor(R.color.zma_color_bottom_sheet_error_text)
                val actionTextColor = context.getColor(R.color.zma_color_bottom_sheet_action_text)
                BottomSheetState.update(
                    rendering as BottomSheetState,
                    message,
                    actionText,
                    view.rendering.state.showDeniedPermission,
                    backgroundColor,
                    messageTextColor,
                    actionTextColor,
                )
            }
            1 -> {
                val current = rendering as BottomSheetRendering
                val builder = BottomSheetBuilder(28)
                // The callbacks copied from the current rendering are replaced by the view's just
                // below, so only the copied state survives, and it is the input to kind 0.
                builder.onBottomSheetActionClicked = current.onBottomSheetActionClicked
                builder.onBottomSheetDismissed = current.onBottomSheetDismissed
                builder.state = current.state
                builder.onBottomSheetActionClicked = view.rendering.onBottomSheetActionClicked
                builder.onBottomSheetDismissed = view.rendering.onBottomSheetDismissed
                val stateUpdate = BannerRenderingMapper(context, view, 0)
                builder.state = stateUpdate(builder.state) as BottomSheetState
                BottomSheetRendering(builder)
            }
            2 -> {
                val message = context.getString(R.string.zuia_load_more_messages_failed_to_load)
                // Kind 2 sets the load-more failure message through an ErrorStateUpdate and uses
                // ConversationScreenCallbacks of kind 0 as the button callback.
                val builder = (rendering as RetryErrorRendering).toBuilder()
                builder.updateState(ErrorStateUpdate(view, context, message, 3))
                builder.onButtonClicked = ConversationScreenCallbacks(view, 0)
                RetryErrorRendering(builder)
            }
            else -> {
                // Any kind other than 0, 1 or 2, such as 3 or -1, puts the view's postback error
                // text inside <b> tags in the banner message, then parses it as compact-mode HTML
                // so that text is shown bold.
                val message = context.getString(
                    R.string.zuia_postback_error_banner_message,
                    "<b>${view.rendering.state.postbackErrorText}</b>"
                )
                val spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
                val builder = (rendering as ButtonBannerRendering).toBuilder()
                builder.updateState(StateUpdate(14, view, spanned))
                // The dismiss callback is ConversationScreenCallbacks of kind 1.
                builder.onViewDismissed = ConversationScreenCallbacks(view, 1)
                ButtonBannerRendering(builder)
            }
        }
    }
}
