package data

import app.conversation3.ServiceFactory
import sdk.absentPart

/** A provider over a provider and two service factories; its [kind]'s (5) body is not in the sources. */
class RepositoryFactory(val dependency: ie.c_2<*>, val gateway: ServiceFactory, val bridge: ServiceFactory, val kind: Int) : ie.b_2 {
    override fun get(): Any? = absentPart("RepositoryFactory", kind)
}
