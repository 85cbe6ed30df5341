package state

/** The factory of the screens' states in the SDK's graph; its body is not in the sources. */
class StateFactory
