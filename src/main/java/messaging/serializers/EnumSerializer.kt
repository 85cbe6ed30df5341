/*
 * Maps each enum constant to its h_2 annotation value, or to its declared name when it has none,
 * and back again; unknown text decodes to defaultValue instead of failing.
 */
package messaging.serializers

import mh.h_2
import proto.codec.d_2

internal abstract class EnumSerializer<T: Enum<T>>(values: Array<T>, private val defaultValue: T): mh.b_2<T> {
    /**
     * values.first() throws on an empty array, so subclasses must pass at least one constant.
     */
    override val descriptor = n9.c_2.c(values.first()::class.simpleName!!)
    private val nameByValue = values.associateWith { value ->
        val serialNameAnnotation = value.javaClass.getField(value.name).getAnnotation(h_2::class.java)
        serialNameAnnotation?.value ?: value.name
    }
    private val valueByName = values.associateBy { value ->
        val serialNameAnnotation = value.javaClass.getField(value.name).getAnnotation(h_2::class.java)
        serialNameAnnotation?.value ?: value.name
    }

    override fun serialize(encoder: d_2, value: T) {
        encoder.r(nameByValue.getValue(value))
    }

    override fun deserialize(decoder: ph.c_2): T {
        return valueByName[decoder.n()] ?: defaultValue
    }
}
