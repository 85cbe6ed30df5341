package app.functions

/** The receiver type that `StubLambda` kind 0 takes. */
interface StubTarget
