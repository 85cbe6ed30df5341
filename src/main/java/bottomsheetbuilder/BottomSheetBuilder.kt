package bottomsheetbuilder

import bottomsheet.BottomSheetState

/** The builder of the bottom sheet's rendering (kind 28). */
class BottomSheetBuilder(val kind: Int) {
    var onBottomSheetActionClicked: () -> Unit = {}
    var onBottomSheetDismissed: () -> Unit = {}
    var state = BottomSheetState()

    /** The slots under the names the conversations list's rendering update (`ConversationsListLambda` 2) uses. */
    var first: () -> Unit
        get() = onBottomSheetActionClicked
        set(value) { onBottomSheetActionClicked = value }
    var second: () -> Unit
        get() = onBottomSheetDismissed
        set(value) { onBottomSheetDismissed = value }
    var third: BottomSheetState
        get() = state
        set(value) { state = value }
}
