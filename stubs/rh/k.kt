// Stand-in for kotlinx.serialization's JsonDecoder under its short name, as the model's serializers see it: the
// ph.c_2 decoder wrapper made for a served JsonDecoder (see ph.c_2.of); `j` is decodeJsonElement.
package rh

import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

class k(@JvmField val json: JsonDecoder) : ph.c_2(json) {
    fun j(): JsonElement = json.decodeJsonElement()
}
