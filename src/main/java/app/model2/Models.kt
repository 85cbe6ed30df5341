package app.model2

import app.serialization.JsonType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// Model classes whose serializer holders (ModelSerializerHolderB/E/H/K) hand out their serializers; their names and
// properties are not in the sources, so they have none. Each serializer is the generated one.

@Serializable
class ModelA

object ModelSerializerA : JsonType<ModelA>, KSerializer<ModelA> by ModelA.serializer()

@Serializable
class ModelD

object ModelSerializerD : JsonType<ModelD>, KSerializer<ModelD> by ModelD.serializer()

@Serializable
class ModelG

object ModelSerializerG : JsonType<ModelG>, KSerializer<ModelG> by ModelG.serializer()

@Serializable
class ModelJ

object ModelSerializerJ : JsonType<ModelJ>, KSerializer<ModelJ> by ModelJ.serializer()

@Serializable
class Model

/** The list element serializer the merged app.messaging2.IndexedProvider (kind 20) makes a list serializer of. */
object ModelSerializer : JsonType<Model>, KSerializer<Model> by Model.serializer()
