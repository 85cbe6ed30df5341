package app.screen

/** A callback factory of the conversation screen, chosen by its kind: `messaging.ui2.StoreFactory` under this file's name. */
typealias ScreenActions = messaging.ui2.StoreFactory

/** A click callback of the conversation screen, chosen by its kind: `messaging.ui2.ScreenClickLambda` under the screen's name. */
typealias ScreenEvents = messaging.ui2.ScreenClickLambda
