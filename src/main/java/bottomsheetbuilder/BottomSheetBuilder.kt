package bottomsheetbuilder

import bottomsheet.BottomSheetState

/** The builder of the bottom sheet's rendering (kind 28). */
class BottomSheetBuilder(val kind: Int) {
    var onBottomSheetActionClicked: () -> Unit = {}
    var onBottomSheetDismissed: () -> Unit = {}
    var state = BottomSheetState()
}
