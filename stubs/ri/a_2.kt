// Stand-in for kotlinx.serialization's serializer lookup under its short name.
package ri

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l0(module: SerializersModule, type: Class<*>): KSerializer<Any?> = module.serializer(type) as KSerializer<Any?>

    /** The SDK's colour helper, merged under the same short name: [color] with its alpha set to [alpha] (the SDK's `di.l.c`). */
    @JvmStatic
    fun g(alpha: Float, color: Int): Int = di.l.c(alpha, color)
}
