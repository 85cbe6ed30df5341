package app.actions

/**
 * Base of the actions dispatched to the SDK's store; each names one operation and its input.
 */
abstract class Action
