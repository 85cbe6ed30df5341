package provider

import dagger.internal.Provider
import sdk.absentPart

/** The conversation fields' REST service ([service]), or a part of the setup module whose [kind]'s body is not in the sources. */
class FieldProvider private constructor(val module: Any?, val service: Any?, val kind: Int) : Provider<Any?> {
    constructor(module: Any?, kind: Int) : this(module, null, kind)

    constructor(service: Any) : this(null, service, -1)

    override fun get(): Any? = service ?: absentPart("FieldProvider", kind)
}
