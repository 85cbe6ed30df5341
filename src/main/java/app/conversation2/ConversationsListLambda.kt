/*
 * Builds the renderings of the conversations list screen: the bottom-sheet alert shown after a
 * failed conversation create, the new-conversation button, and the retry error view. Each instance
 * is a one-argument function object, and caseId picks which branch runs. The branches chain into
 * one another: case 2 runs case 0 on the sheet state, case 1 installs case 4 as the button's state
 * updater, and case 3 installs ScreenStateLambda case 0 for the retry state. Cases 0 and 4 read
 * the current screen state through listView.Q every time they run, so each update reflects the
 * latest colors and create state.
 */
package app.conversation2

import android.content.Context
import bottomsheet.BottomSheetRendering
import bottomsheet.BottomSheetState
import button.ButtonRendering
import button.ButtonState
import com.allwin.R
import app.converter.PluginHandler
import retry.RetryErrorRendering
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

/**
 * Rendering updates of the conversations list screen; [caseId] selects which one runs.
 */
internal class ConversationsListLambda(
    val context: Context,
    val listView: ConversationsListScreenView,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Fixes caseId to 2, so an instance built this way always maps a BottomSheetRendering.
     */
    constructor(listView: ConversationsListScreenView, context: Context) : this(
        context,
        listView,
        2,
    )

    /**
     * Each branch casts p1 to the type it expects, and a wrong type throws ClassCastException; any
     * caseId other than 0 to 3 falls to the ButtonState branch.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val state = p1 as BottomSheetState
            val message = context.getString(
                R.string.zma_new_conversation_error_alert,
            )
            val dismissLabel = context.getString(
                R.string.zma_new_conversation_error_alert_dismiss_button,
            )
            val screenState = listView.Q.state
            val theme = screenState.colorTheme
            // The boolean argument is true only while createConversationState is FAILED, so an
            // idle, loading or successful create gives false; alertActionColor fills both of the
            // last two arguments.
            state.copy(
                message,
                dismissLabel,
                screenState.createConversationState == CreateConversationState.FAILED,
                theme.alertMessageColor,
                theme.alertActionColor,
                theme.alertActionColor,
            )
        }

        1 -> {
            val content = p1 as ButtonRendering
            ButtonRendering(
                content.toBuilder().apply {
                    // The updater is a new instance with caseId 4, so the button's label, loading
                    // flag and colors are recomputed from the screen state whenever the button
                    // state updates.
                    updateState(
                        ConversationsListLambda(
                            context,
                            listView,
                            4,
                        ),
                    )
                    this.primary = ConversationsListClickLambda(
                        listView,
                        0,
                    )
                },
            )
        }

        2 -> {
            val bottomSheet = p1 as BottomSheetRendering
            // All three slots are seeded from the incoming sheet, then first and third are
            // replaced; only second, the dismiss callback, keeps the old value.
            BottomSheetRendering(PluginHandler(28).apply {
                first = bottomSheet.onActionClicked
                second = bottomSheet.onDismissed
                third = bottomSheet.state
                first = ConversationsListClickLambda(listView, 2)
                // Runs case 0 on the sheet state just copied into third, so the new message,
                // labels and visibility come from the current screen state.
                third = ConversationsListLambda(
                    context,
                    listView,
                    0,
                ).invoke(this.third) as BottomSheetState
            })
        }

        3 -> {
            val retry = p1 as RetryErrorRendering
            val string = context.getString(
                R.string.zuia_conversations_list_tap_to_retry_message_label,
            )
            RetryErrorRendering(retry.toBuilder().apply {
                // ScreenStateLambda case 0 fills the retry state with this label, the tap-to-retry
                // text and the theme's retry label color.
                updateState(
                    ScreenStateLambda(
                        listView,
                        context,
                        string,
                        0,
                    ),
                )
                this.onButtonClicked = ConversationsListClickLambda(
                    listView,
                    1,
                )
            })
        }

        else -> {
            val state = p1 as ButtonState
            val label = context.getString(R.string.zma_new_conversation_button)
            val screenState = listView.Q.state
            val theme = screenState.colorTheme
            val buttonColor = theme.buttonColor
            // Example: while the create is LOADING this is true; in every other create state it is
            // false.
            val isLoading = screenState.createConversationState == CreateConversationState.LOADING
            state.copy(
                label,
                isLoading,
                buttonColor,
                theme.buttonTextColor,
                theme.buttonTextColor,
            )
        }
    }
}
