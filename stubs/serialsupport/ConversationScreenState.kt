// Stand-in for kotlinx.serialization's String serializer under the name app/brilera uses; hands on to the served one.
package serialsupport

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import types.JsonType

class ConversationScreenState private constructor() : JsonType<String>, KSerializer<String> by String.serializer() {
    companion object {
        @JvmField
        val INSTANCE = ConversationScreenState()
    }
}
