package media

import reporting.ReporterFactory
import sdk.absentPart

/** A provider over a reporter; its [kind]'s (19) body is not in the sources. */
class ConfigFactory(val reporterFactory: ReporterFactory, val kind: Int) : ie.b_2 {
    override fun get(): Any? = absentPart("ConfigFactory", kind)
}
