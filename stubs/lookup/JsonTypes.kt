// Stands in for kotlinx.serialization's serializer lookup by reflected type (serializer(module, type)): hands on
// to the served function.
package lookup

import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object JsonTypes {
    fun lookupSerializer(module: SerializersModule, type: Type): KSerializer<Any> = module.serializer(type)
}
