// Stand-in for kotlinx.serialization's serializer lookup under its short name.
package ri

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l0(module: SerializersModule, type: Class<*>): KSerializer<Any?> = module.serializer(type) as KSerializer<Any?>
}
