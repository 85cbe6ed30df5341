/*
 * Routes each value of a collected view model flow to one handler, chosen by the type fixed at
 * construction and matched to a flow by ConversationSuspendAction. Type 1 turns UI state into
 * message infos in typingUsers, which type 2 collects and reports to the messaging event
 * dispatcher. The other types handle referral, typing, sync and connection values. Each branch
 * casts the value with as, so a flow paired with the wrong type throws ClassCastException.
 */
package messaging.ui2

import app.actions.SyncRequestAction
import app.actions.SyncStartAction
import app.conversation.SyncEvent
import app.conversation.SyncRequest
import app.conversation.SyncStart
import app.events.AgentData
import app.events.ConversationAgentAssigned
import app.events.ConversationData
import app.events.ConversationStarted
import app.events.MessageInfo
import app.events.MessagesUpdated
import app.events.ParticipantRole
import app.model.AuthorType
import app.model.Message2
import app.model.TypingActivity
import app.network.ConnectionStatus
import app.styles.toEpochMillis
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Date
import java.util.UUID

/** Collects one of the view model's flows; [type] selects which one is handled. */
internal class ConversationEventCollector (
	/** A reference to the view model */
	private val viewModel: ConversationViewModel,

	/** Which flow this collector handles */
	private val type: Int) : FlowCollector<Any?>
{
	override suspend fun emit(value: Any?)
	{
		when (this.type) {
			0 -> {
				value as ConversationReferralEvent
				val notificationId : Int? = viewModel.notificationId
				// Runs at most once: the flag is set first, so later referral events fall through.
				// With no notification id, nothing is recorded and the flag stays false.
				if (notificationId != null && !viewModel.hasSentProactiveReferralData)
				{
					viewModel.hasSentProactiveReferralData = true
					// Also records the flag in settings under the key
					// HAS_SENT_PROACTIVE_REFERRAL_DATA.
					viewModel.settings.put("HAS_SENT_PROACTIVE_REFERRAL_DATA", true)
					val hasSendReferralInfo : Int? = if (viewModel.hasSentProactiveReferralData) null else notificationId
					val referralData = viewModel.conversationScreenRepository.proactiveReferralData
					referralData.proactiveNotificationId = notificationId
					referralData.hasSendReferralInfo = hasSendReferralInfo
				}
			}
			1 -> {
				val state : ConversationScreenState = value as ConversationScreenState
				// Replaces the whole list on each state rather than merging. Every message gives
				// its id, a BUSINESS role for business authors or USER for any other author type,
				// and its display time in epoch milliseconds.
				viewModel.typingUsers.update {
					val messages : List<Message2>? = state.conversation?.messages
					if (messages != null) {
						messages.map { it ->
							MessageInfo(it.id, if (it.author.type == AuthorType.BUSINESS) ParticipantRole.BUSINESS else ParticipantRole.USER, it.getDisplayTime().toEpochMillis())
						}
					} else {
						// A state with no conversation, or with null messages, clears the list.
						emptyList()
					}
				}
			}
			2 -> {
				// The conversation id is read from the current UI state when the list arrives, not
				// from the state the list was built from. With no conversation, the update is
				// dropped.
				val messages = value as List<MessageInfo>
				val state = viewModel.uiStateFlow.value
				val conversationId : String? = state.conversation?.id
				if (conversationId != null)
				{
					// Each event gets a fresh random UUID as its id and the current time in epoch
					// milliseconds.
					viewModel.messagingEventDispatcher.onEvent(
						MessagesUpdated(UUID.randomUUID().toString(), conversationId, Date().toEpochMillis(), messages))
				}
			}
			3 -> {
				when (val event = value as TypingEvent) {
					is TypingStartEvent -> {
						viewModel.publish(TypingUpdate(TypingActivity.TYPING_START, event.conversationId))
					}
					is TypingStopEvent -> {
						viewModel.publish(TypingUpdate(TypingActivity.TYPING_STOP, event.conversationId))
					}
				}
			}
			4 -> {
				this.sendConversationEvent(event = value as SyncEvent)
			}
			else -> {
				// Any type outside 0 to 4 lands here and changes only the connectionStatus of the
				// UI state.
				val connectionStatus = value as ConnectionStatus
				viewModel.uiState.update { it -> it.copy(connectionStatus = connectionStatus) }
			}
		}
	}

	/**
	 * Dispatches the sync action first. It then reports ConversationStarted for SyncStart or
	 * ConversationAgentAssigned for SyncRequest, but only when viewModel.conversationId is set,
	 * which is a different source from the UI-state id used by type 2.
	 */
	private suspend fun sendConversationEvent(event: SyncEvent)
	{
		when (event) {
			is SyncStart -> {
				viewModel.actionDispatcher.dispatch(SyncStartAction)
				val conversationId : String? = viewModel.conversationId
				if (conversationId != null)
				{
					viewModel.messagingEventDispatcher.onEvent(
						ConversationStarted(UUID.randomUUID().toString(), Date().toEpochMillis(), ConversationData(conversationId)))
				}
			}
			is SyncRequest -> {
				viewModel.actionDispatcher.dispatch(SyncRequestAction)
				val conversationId : String? = viewModel.conversationId
				if (conversationId != null)
				{
					viewModel.messagingEventDispatcher.onEvent(
						ConversationAgentAssigned(UUID.randomUUID().toString(), Date().toEpochMillis(), AgentData(conversationId)))
				}
			}
		}
	}
}
