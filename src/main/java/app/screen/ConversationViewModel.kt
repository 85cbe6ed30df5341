package app.screen

import kotlinx.coroutines.flow.Flow

/** The conversation screen's view model as the screen sees it: the state it renders, through [conversationState]. */
interface ConversationViewModel {
    val conversationState: ConversationStateSource
}

/** The screen state's [flow]. */
class ConversationStateSource(val flow: Flow<Any?>)
