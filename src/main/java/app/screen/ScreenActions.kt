package app.screen

import app.conversation3.ConversationScreen

/** A callback factory of the conversation screen, chosen by its kind: `messaging.ui2.StoreFactory` under this file's name. */
typealias ScreenActions = messaging.ui2.StoreFactory

/** A click callback of the conversation [owner], chosen by [kind] (the pending screen lambdas' `ClickLambdaA`; nothing here calls it). */
class ScreenEvents(val owner: ConversationScreen, val kind: Int)
