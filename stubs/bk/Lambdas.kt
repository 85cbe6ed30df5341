// Compiled lambdas under shrunk names that androidx.lifecycle.k0_2 builds: a1_2 (kind 2) is shareIn's test for a
// STOP command, b1_2 runs a step as a timed block's body.
package bk

import kotlinx.coroutines.flow.SharingCommand

class a1_2(private val kind: Int, private val completion: Any?, private val mask: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(command: Any?): Any? = command == SharingCommand.STOP
}

class b1_2(private val step: Any?, private val completion: Any?) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = (step as suspend (Any?) -> Any?).invoke(receiver)
}
