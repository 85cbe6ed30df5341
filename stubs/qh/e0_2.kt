// Stand-in for the key serializer of the stored draft form values (SupportSerializerFactory's last kind): field ids
// are strings, so the served String serializer.
// Library: kotlinx.serialization (served).
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object e0_2 : KSerializer<String> by String.serializer()
