// Stands in for kotlinx.serialization's contextual serializer provider (ContextualProvider, sealed and
// internal in the served library): gives the serializer for a type from its type arguments' serializers.
package app.serial

import serialcore.JsonType

abstract class SerializerFactory {
    abstract fun serializerFor(typeArgumentsSerializers: List<JsonType<*>?>): JsonType<*>?
}
