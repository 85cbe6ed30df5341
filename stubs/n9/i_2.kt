// Stand-in for kotlinx.serialization's BuiltinSerializersKt under its short name; hands on to the served builders.
package n9

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object i_2 {
    /** getNullable */
    @JvmStatic
    fun <T : Any> x(serializer: KSerializer<T>): mh.b_2<T?> = mh.b_2.of(serializer.nullable)
}
