package wiring

import dagger.internal.Provider
import sdk.absentPart

/** A provider of the messaging's graph over a module and providers; its [kind]'s body is not in the sources. */
class WiringFactory(val kind: Int, vararg val dependencies: Any?) : Provider<Any?> {
    constructor(first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    constructor(module: Any?, first: Any?, second: Any?, kind: Int) : this(kind, module, first, second)

    override fun get(): Any? = absentPart("WiringFactory", kind)
}
