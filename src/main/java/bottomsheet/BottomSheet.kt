package bottomsheet

import bottomsheetbuilder.BottomSheetBuilder

/** The conversation screen's bottom sheet (the denied-permission notice): its texts, colours and whether it shows. */
data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val showBottomSheet: Boolean = false,
    val backgroundColor: Int? = null,
    val messageTextColor: Int? = null,
    val actionTextColor: Int? = null,
) {
    companion object {
        /** [state] with the given texts, visibility and colours. */
        fun update(state: BottomSheetState, messageText: String, actionText: String, showBottomSheet: Boolean, backgroundColor: Int, messageTextColor: Int, actionTextColor: Int) =
            state.copy(messageText = messageText, actionText = actionText, showBottomSheet = showBottomSheet, backgroundColor = backgroundColor, messageTextColor = messageTextColor, actionTextColor = actionTextColor)
    }
}

/** The bottom sheet's rendering: its state and what its action and its dismissal do. */
class BottomSheetRendering(builder: BottomSheetBuilder) {
    val onBottomSheetActionClicked: () -> Unit = builder.onBottomSheetActionClicked
    val onBottomSheetDismissed: () -> Unit = builder.onBottomSheetDismissed
    val state: BottomSheetState = builder.state

    /** The callbacks under the names the conversations list's rendering update reads. */
    val onActionClicked get() = onBottomSheetActionClicked
    val onDismissed get() = onBottomSheetDismissed
}
