package navigation

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value of a flow to [target] (a function of it); [kind] names the flow it collects. */
class ValueCollector(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        (target as suspend (Any?) -> Any?).invoke(value)
    }
}
