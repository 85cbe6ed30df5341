/*
 * Carries the rebuilt entry list, banner flag and statuses from PostbackStatusUpdate.
 */
package messaging.ui2

data class MessageLogEntryUpdatedPostback(
    val messageLogEntryList: ArrayList<lm.l>,
    val showBanner: Boolean,
    val updatedPostbackStatuses: Map<String, PostbackStatus>
)
