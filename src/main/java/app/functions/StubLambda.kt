/*
 * Holds two shared function instances that never return normally. Kind 0 first casts its input to
 * StubTarget, so any other type throws ClassCastException instead, and kind 1 first runs
 * Checks.ensure on the input.
 */
package app.functions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import app.checks.Checks

/**
 * Placeholder function: both variants fail with a [NullPointerException] when invoked.
 */
class StubLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Nothing>(arity), Function1<Any?, Nothing> {

    companion object {
        val INSTANCE_ZERO = StubLambda(1, 0)
        val INSTANCE_ONE = StubLambda(1, 1)
    }

    override fun invoke(input: Any?): Nothing = when (kind) {
        0 -> {
            input as StubTarget
            throw NullPointerException()
        }
        else -> {
            Checks.ensure(input)
            throw NullPointerException()
        }
    }
}
