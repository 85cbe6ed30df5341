/*
 * Picks one of five unrelated routines by kind and casts owner and both arguments to what that
 * routine needs, so a kind paired with the wrong types fails at the cast. Kind 0 counts coroutine
 * context elements and rejects emissions from a foreign job. Kind 1 handles a released object for
 * a ReleaseTracker. Kind 2 copies changed objects into a Coordinator under its lock, then resumes
 * its continuation. Kind 3 queues a change set on a StateObserver without locking. Any other kind
 * handles a quick reply choice.
 */
package app.coroutines

import android.view.View
import android.view.ViewGroup
import app.actions.DeferredAction
import app.collection.ElementSet
import app.collection.SetDefaults
import app.containers.NodeRegistry
import app.containers.WrappedSet
import app.errors.UnreachableException
import app.jobs.ConversationReferralEvent
import app.jobs.JobBase
import app.jobs.JobKey
import app.jobs.ParentHandle
import app.jobs.PendingContinuation
import app.nodes.UiNode
import app.quickreply.model.QuickReplyOption
import app.quickreply.QuickReplyOptionButtonView
import app.quickreply.QuickReplyState
import app.runtime.Coordinator
import app.runtime.ReleaseCallback
import app.runtime.RememberedValue
import app.runtime.RunState
import app.runtime.RuntimeErrors
import app.scopes.ScopedJob
import app.state.StateObserver
import app.state.StateSnapshot
import app.state.TrackedState
import app.tracking.ReleaseTracker
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import zendesk.ui.android.conversation.quickreply.QuickReplyView

class MultiActionFunction(
    val owner: Any,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Works as a fold step: p1 is the count so far and p2 the next element. Example:
                // owner context {job J, dispatcher D}, emitting context {scoped child of J, D};
                // the job step climbs to J and gives 1, and D matches and gives 2. A different
                // dispatcher would give Int.MIN_VALUE, which later increments cannot lift to a
                // real count.
                val self = owner as UrlHandler
                var count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val expectedCtx = self.context.getElement(key)

                if (key === JobKey.instance) {
                    val expected = expectedCtx as ConversationReferralEvent?
                    var current: ConversationReferralEvent? = element as ConversationReferralEvent
                    var actual: ConversationReferralEvent? = null
                    // Climbs from the emitting job towards its parents, skipping scoped jobs.
                    while (current != null) {
                        // Stops at the first job that is either the expected one or not a
                        // ScopedJob; reaching a null parent leaves actual null.
                        if (current === expected || current !is ScopedJob) {
                            actual = current
                            break
                        }
                        val handle = JobBase.parentHandleField.get(current) as ParentHandle?
                        current = handle?.parent
                    }

                    // Throws IllegalStateException with this text when the job found is not the
                    // owner's job, for example when another coroutine emits.
                    check(actual === expected) {
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $actual, expected child of $expected.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }

                    // With no job in the owner context, nothing is counted, which keeps the total
                    // comparable with the owner's own element count.
                    if (expected != null) count++
                } else if (element !== expectedCtx) {
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            1 -> {
                val r = owner as ReleaseTracker
                val value = p1 as Int
                // Each check is a separate if, so an object of several of these types goes through
                // every matching branch in this order; releasedNodes is created on first use.
                if (p2 is UiNode) {
                    var nodes = r.releasedNodes as ElementSet?
                    if (nodes == null) {
                        SetDefaults.value
                        nodes = ElementSet()
                        r.releasedNodes = nodes
                    }
                    nodes.insert(p2)
                    (r.registry as NodeRegistry).record(p2)
                }
                if (p2 is RememberedValue) {
                    r.release(p2)
                }
                if (p2 is ReleaseCallback) {
                    p2.onRelease()
                }
                return Unit
            }

            2 -> {
                val coordinator = owner as Coordinator
                val set = p1 as Set<*>
                val snapshot = p2 as StateSnapshot
                var job: Any? = null

                synchronized(coordinator.lock) {
                    // Changes are gathered only when the run state is at least Idle; otherwise the
                    // set is dropped and nothing is resumed.
                    if ((coordinator.state.value as RunState) >= RunState.Idle) {
                        val changed = coordinator.changedObjects
                        if (set is WrappedSet) {
                            // Visits every occupied slot of the backing hash set.
                            val backing = set.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            // Metadata holds eight one-byte markers per Long; the scan ends at
                            // word size - 2, and fewer than two words means nothing is scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // Skips a word only when every one of its eight bytes has the
                                    // top bit set and the lowest bit clear.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Example: for index < lastIndex the shift gives 0, so 8
                                        // slots are visited; at index == lastIndex it gives 1, so
                                        // 7 slots are visited.
                                        val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (offset in 0 until slotCount) {
                                            // A byte below 128 counts as occupied, and its element
                                            // is at index * 8 + offset.
                                            if ((slot and 0xffL) < 128L) {
                                                val e = elements[(index shl 3) + offset]
                                                if (e !is TrackedState || e.isObservedFor(1)) {
                                                    changed.add(e)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last word has fewer than 8 slots, so this ends
                                        // the scan; the check below ends it when that word was
                                        // skipped.
                                        if (slotCount != 8) break
                                    }
                                    if (index == lastIndex) break
                                    index++
                                }
                            }
                        } else {
                            for (e in set) {
                                if (e is TrackedState && !e.isObservedFor(1)) continue
                                changed.add(e)
                            }
                        }
                        // Taken while holding the lock but resumed only after leaving it; a null
                        // result means nothing is resumed.
                        job = coordinator.takePendingContinuation()
                    }
                }
                (job as PendingContinuation?)?.resume(Unit)
                return Unit
            }

            3 -> {
                val self = owner as StateObserver
                val value = p1 as Set<*>
                val snapshot = p2 as StateSnapshot
                // The pending value is null, one Set, or a List of sets. Example: null becomes
                // value; a set S becomes [S, value]; a list [A, B] becomes [A, B, value].
                val pending = self.pendingChanges

                // Each outer pass rebuilds next from a fresh read once the inner loop sees that
                // another writer replaced the value.
                while (true) {
                    val current = pending.get()
                    val next: Collection<*> =
                        when (current) {
                            null -> value
                            is Set<*> -> listOf(current, value)
                            else ->
                                if (current is List<*>) {
                                    current + listOf(value)
                                } else {
                                    RuntimeErrors.reportError("Unexpected notification")
                                    throw UnreachableException(0)
                                }
                        }

                    // Retries the swap for as long as no other writer changed the pending value.
                    do {
                        if (pending.compareAndSet(current, next)) {
                            // drainChanges runs only after a successful swap; when it returns
                            // true, a DeferredAction of kind 7 is handed to changeExecutor.
                            if (self.drainChanges()) {
                                self.changeExecutor.invoke(DeferredAction(self, 7))
                            }
                            return Unit
                        }
                    } while (pending.get() === current)
                }
            }

            else -> {
                val self = owner as QuickReplyView
                val optionId = p1 as String
                val title = p2 as String
                QuickReplyView.v

                val state: QuickReplyState = self.i
                val containerView: ViewGroup = self.d
                // The state's callback, when set, gets the chosen option before any button is
                // changed.
                state.onOptionSelected?.invoke(QuickReplyOption(optionId, title))

                val childCount = containerView.childCount

                for (index in 0 until childCount) {
                    val childAt: View = containerView.getChildAt(index)
                    val quickReplyOptionButtonView =
                        if (childAt is QuickReplyOptionButtonView) childAt else null

                    // Disables the first child of each unselected option button that has children;
                    // the selected button and views of other types stay as they are.
                    if (quickReplyOptionButtonView != null &&
                        !quickReplyOptionButtonView.isSelected &&
                        quickReplyOptionButtonView.childCount > 0
                    ) {
                        quickReplyOptionButtonView.getChildAt(0).isEnabled = false
                    }
                }

                return Unit
            }
        }
    }
}
