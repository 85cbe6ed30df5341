// Stand-ins for kotlinx.serialization's JSON element serializers under their short names, as SupportSerializerFactory
// reads them (the deferred element descriptors of the JsonElement serializer, and its list): the served ones'.
package rh

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** JsonPrimitive's serializer */
object d0_2 { @JvmField val b: SerialDescriptor = JsonPrimitive.serializer().descriptor }

/** JsonNull's serializer */
object w_2 { @JvmField val b: SerialDescriptor = JsonNull.serializer().descriptor }

/** JsonLiteral's serializer (internal in the served library; its descriptor is a string primitive) */
object t_2 { @JvmField val b: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING) }

/** JsonObject's serializer */
object a0_2 { @JvmField val b: SerialDescriptor = JsonObject.serializer().descriptor }

/** JsonArray's serializer */
object g_2 { @JvmField val b: SerialDescriptor = JsonArray.serializer().descriptor }

/** JsonElement's serializer */
object o_2 : KSerializer<JsonElement> by JsonElement.serializer()
