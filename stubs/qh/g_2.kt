// Stand-in for kotlinx.serialization's BooleanSerializer under its short name; hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object g_2 : mh.b_2<Boolean>, KSerializer<Boolean> by Boolean.serializer()
