// Stand-in for a compiled suspend lambda under its shrunk name (kind 2): runs the block it captured on its receiver,
// as a mutex's withLock body does.
// Library: AndroidX DataStore (kind 24, its actor's consumer; served) and the merged androidx.lifecycle.k0_2 (kind 2).
package aj

class b_2(private val block: Any?, private val completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = (block as suspend (Any?) -> Any?).invoke(receiver)
}
