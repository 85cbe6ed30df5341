// Stand-in for a compiled callback under its shrunk name (kind 1): hands each window layout it gets to a producer.
// Library: AndroidX WindowManager (not served here).
package re

import kotlinx.coroutines.channels.ProducerScope

class q_2(private val producer: Any?, private val kind: Int) : androidx.core.util.Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (producer as ProducerScope<Any?>).trySend(value)
    }
}
