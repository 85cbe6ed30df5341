package factory

import dagger.internal.Provider
import sdk.absentPart

/** A provider of the messaging's graph over three parts. Kind 6 gives the messaging ([third]'s); other kinds' bodies are not in the sources. */
class ProviderFactory(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Provider<Any?> {
    override fun get(): Any? = when (kind) {
        6 -> (third as Provider<*>).get()
        else -> absentPart("ProviderFactory", kind)
    }
}
