/*
 * Wraps a reconnect call as a suspend block that passes the stored flag. The scope argument is not
 * used.
 */
package messaging.ui2

import kotlinx.coroutines.CoroutineScope

internal class ReconnectCoroutine(
    val viewModel: ConversationViewModel,
    val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reconnect(enabled)
    }
}
