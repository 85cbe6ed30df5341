package assembly

import dagger.internal.Provider
import sdk.absentPart

/** A provider of the messaging's graph over four providers and two factories; its [kind]'s body is not in the sources. */
class AssemblyFactory(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val primaryFactory: Any?,
    val secondaryFactory: Any?,
    val kind: Int,
) : Provider<Any?> {
    override fun get(): Any? = absentPart("AssemblyFactory", kind)
}
