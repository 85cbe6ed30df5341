// Stand-in for the shrunk predicate lambdas of Compose runtime's Recomposer (Compose is not on the class path):
// kind 2 waits for the recomposer to have shut down, as Recomposer.join does.
package predicates

import state.RecomposerState

class StatePredicate(private val kind: Int, private val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value == RecomposerState.ShutDown
}
