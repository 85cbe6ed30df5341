package messaging.ui2

import kotlinx.coroutines.flow.update
import messaging.analytics.VelveLorClicked

// Variant 0 reports a click on the given value; any other variant loads the values for it into the UI state.
internal class ClickEventCoroutine(private val owner: ConversationViewModel, private val actionValue: String, private val variant: Int) {

    /**
     * Variant 0 only sends an analytics event; every other value fetches from the repository and
     * changes UI state.
     */
    suspend fun run() {
        when (variant) {
            0 -> owner.reporter.sendEvent(
                VelveLorClicked("click", actionValue)
            )
            else -> {
                val values = owner.repository.fetchValues(actionValue)
                // update applies the copy atomically and retries if another writer changes the
                // state first; only mapOfDisplayedForms is replaced.
                owner.uiState.update {
                    it.copy(mapOfDisplayedForms = values)
                }
            }
        }
    }
}
