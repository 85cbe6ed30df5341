// Stands in for Compose runtime's holder behind rememberSaveable: it keeps the saver, registry, key,
// value and inputs, and registers a provider that saves the current value.
package app.state2

class StateHolder(
    var source: SourceRef,
    var state: TaskJob?,
    var key: String,
    var value: Any?,
    var extras: Array<Any?>
) {
    var entry: me.b_2? = null

    fun register() {
        val registry = state
        require(entry == null) { "entry($entry) is not null" }
        if (registry != null) {
            val provider: oe.a_2 = { source.save(value) }
            val saved = provider()
            require(saved == null || registry.accepts(saved)) { "$saved cannot be saved using the current SaveableStateRegistry" }
            entry = registry.register(key, provider)
        }
    }
}
