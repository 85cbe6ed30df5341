/*
 * Pairs activity data with the conversation id it is sent to.
 */
package messaging.ui2

import app.model.a_2

data class SendActivityData(
    val activityData: a_2,
    val conversationId: String
) : n9.a_2(0)
