/*
 * Runs one suspend body for a ConversationFragment, picked by the integer given at construction,
 * and several variants build on others. Variant 6 runs variant 5 on the IO dispatcher. Variant 5
 * first waits for the fragment's pending job and then passes the variant 4 polling body to
 * ch.e0_2.E. The final branch reruns variant 7 under the view lifecycle, and variant 7 chains the
 * view model's state manager through the fh helpers before collecting the result.
 */
package messaging.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.conversation.StateManagerFlowBlock
import app.conversation.StateManagerFlowHandler
import app.conversation.StateManagerFlowStep
import app.eventflow.ConversationEventCollector
import app.messaging.MessagingSuspendLambda
import app.screen.ConversationScreenStart
import app.statesync.StateSyncAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Several startup coroutines of ConversationFragment share this class; variant selects the body.
class ChatStartupContinuation(private val _owner: ConversationFragment,
                              private val variant: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                _owner.fetchConversationOrDefault()
            }
            1 -> {
                val conversationScreen = _owner.conversationScreen
                // Skipped while no screen is attached; the screen's view model is cast to
                // ConversationViewModel, so any other type throws ClassCastException.
                if (conversationScreen != null) {
                    conversationScreen.showConversation(conversationScreen.conversationScreenViewModel as ConversationViewModel)
                }
            }
            2 -> {
                // Does nothing when the view model or combinedEvents is null; otherwise collect
                // suspends for as long as the flow keeps emitting.
                _owner.conversationViewModel?.combinedEvents?.collect(ConversationEventCollector(_owner, 4))
            }
            3 -> {
                val lifecycleOwner = _owner.viewLifecycleOwner
                // repeatOnLifecycle starts the block each time the view reaches CREATED, cancels
                // it when the view falls below that state, and returns only once the lifecycle is
                // destroyed.
                lifecycleOwner.repeatOnLifecycle(
                        Lifecycle.State.CREATED,
                        { MessagingSuspendLambda(_owner, 4).invoke(this) })
            }
            4 -> {
                // Polls until the conversation screen has been attached.
                while (_owner.conversationScreen == null) {
                    // The loop has no upper bound, so it ends only when the screen is set or the
                    // coroutine is cancelled.
                    delay(10L)
                }
            }
            5 -> {
                // With no pending job this returns at once; otherwise the steps below run only
                // after that job finishes.
                _owner.pendingJob?.join()
                // The variant 4 wait on the screen is handed over together with 2000 ms.
                ch.e0_2.E(2000L, ChatStartupContinuation(_owner, 4))
                val conversationScreen = _owner.conversationScreen
                // Start work is launched in the screen's own coroutine scope and not in this one.
                if (conversationScreen != null) {
                    (conversationScreen.coroutineScope as CoroutineScope).launch(block = ConversationScreenStart(conversationScreen, null, 9))
                }
            }
            6 -> {
                // Runs variant 5 on the IO dispatcher and resumes only after it completes.
                withContext(Dispatchers.IO, ChatStartupContinuation(_owner, 5))
            }
            7 -> {
                val conversationViewModel = _owner.conversationViewModel
                if (conversationViewModel != null) {
                    val stateManager = conversationViewModel.stateManager
                    // Each fh call takes the flow built on the line above, and every stage is
                    // bound to the same stateManager.
                    val baseFlow = fh.z_2(StateManagerFlowBlock(stateManager, null, 4))
                    val stepFlow = fh.u_2(baseFlow, StateManagerFlowStep(stateManager, null), 0)
                    val actionFlow = fh.p_2(StateSyncAction(stateManager, null, 1), stepFlow)
                    val handledFlow = fh.n_2(actionFlow, StateManagerFlowHandler(stateManager, null))
                    fh.p_2(handledFlow, StateSyncTerminalAction(3, null, 0)).collect(StateSyncCollector)
                }
            }
            else -> {
                val lifecycleOwner = _owner.viewLifecycleOwner
                // Starts variant 7 each time the view reaches STARTED and cancels it when the view
                // stops.
                lifecycleOwner.repeatOnLifecycle(
                        Lifecycle.State.STARTED,
                        ChatStartupContinuation(_owner, 7))
            }
        }
    }
}
