// Stand-in for kotlinx.serialization.json's check before building a descriptor's alternative names: a format that
// decodes enums case-insensitively needs an enum's names to differ in more than case.
package app.json.internal

import app.descriptor.Descriptor
import app.descriptor.EnumKinds
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object JsonChecks {
    @JvmStatic
    fun validate(descriptor: Descriptor, json: Json) {
        if (descriptor.kind() != EnumKinds.ENUM) return
        val seen = HashSet<String>()
        for (index in 0 until descriptor.elementCount()) {
            val name = descriptor.elementName(index).lowercase()
            if (!seen.add(name) && @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class) json.configuration.decodeEnumsCaseInsensitive)
                throw SerializationException("The names of $descriptor differ only in case")
        }
    }
}
