/*
 * Equality and hash code depend only on the wrapped serializer, so two factories holding equal
 * serializers compare equal and hash alike.
 */
package app.serial

import serialcore.JsonType

/**
 * [SerializerFactory] 的基本实现，它只接受一个预定义的序列化器，忽略在特定类型的序列化器创建过程中所传递的任何类型参数序列化器。
 *
 * @param serializer 将被使用的固定序列化器。
 */
class FixedSerializerFactory(val serializer: JsonType<*>) : SerializerFactory() {

    /**
     * The argument list is ignored, whether it is empty, holds nulls or has any length.
     */
    override fun serializerFor(typeArgumentsSerializers: List<JsonType<*>?>): JsonType<*>? {
        return serializer
    }

    override fun equals(other: Any?): Boolean {
        return other is FixedSerializerFactory && other.serializer == serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
