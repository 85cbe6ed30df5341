// Stands in for Compose runtime's SaveableStateRegistry: value providers registered per key, the
// check of what can be saved, and the values restored per key.
package app.state2

interface TaskJob {
    fun register(key: String, callback: oe.a_2): me.b_2

    fun accepts(key: Any?): Boolean

    fun get(key: String): Any?
}
