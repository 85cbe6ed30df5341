package app.screen

import app.conversation3.ConversationScreen

/** A callback factory of the conversation [owner], chosen by [kind] (`messaging.ui2.StoreFactory`, pending, is its other name; nothing here calls it). */
class ScreenActions(val owner: ConversationScreen, val kind: Int)

/** A click callback of the conversation [owner], chosen by [kind] (the pending screen lambdas' `ClickLambdaA`; nothing here calls it). */
class ScreenEvents(val owner: ConversationScreen, val kind: Int)
