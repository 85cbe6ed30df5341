// Stand-in for kotlinx.serialization's String serializer under its short name; hands on to the served one.
package qh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object ConversationScreenState : KSerializer<String> by String.serializer()
