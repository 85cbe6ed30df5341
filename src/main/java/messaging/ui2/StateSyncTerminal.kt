package messaging.ui2

import app.logging.Logger

/** The sync chain's last step (kind 3): the synced state is only logged. */
internal class StateSyncTerminalAction(private val kind: Int, private val completion: Any?, private val mask: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (Logger.level <= android.util.Log.DEBUG) android.util.Log.d("ConversationFragment", "Synced: $value")
    }
}

/** Collects the sync chain for its effects. */
internal object StateSyncCollector : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
