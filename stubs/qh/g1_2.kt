// Stand-in for kotlinx.serialization's StringSerializer under its short name; hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object g1_2 : mh.b_2<String>, KSerializer<String> by String.serializer() {
    /** The instance, as Java-style callers name it (StringSerializer.INSTANCE). */
    val a: g1_2 get() = this

    /** Its descriptor, as Java-style callers name it. */
    val b get() = descriptor
}
