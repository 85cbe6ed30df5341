// The app's merged small class whose kind picks the body; the body the built code uses is kind 26, a
// saveable-state registry entry (Compose runtime) whose I() unregisters its value provider from the registry's map.
package me

import iterators.b0_2

class b_2(val owner: Any?, val key: Any?, val item: Any?, val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun I() {
        check(kind == 26) { "b_2 kind $kind" }
        val map = owner as b0_2
        val list = map.j(key) as MutableList<Any?>? ?: return
        list.remove(item)
        if (list.isNotEmpty()) map.l(key, list)
    }

    companion object {
        private val deferredComponentManager = DeferredComponentManager()

        /** The short name also serves the engine's injector: its deferred component manager. */
        @JvmStatic
        fun y(): DeferredComponentManager = deferredComponentManager
    }
}
