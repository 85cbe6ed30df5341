// Stand-in for a compiled suspend lambda under its shrunk name (kind 2): runs the block it captured on its receiver,
// as a mutex's withLock body does.
package aj

class b_2(private val block: Any?, private val completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = (block as suspend (Any?) -> Any?).invoke(receiver)
}
