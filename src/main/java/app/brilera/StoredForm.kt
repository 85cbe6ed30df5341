/*
 * Holds a form id and a map of field values. The bitfield constructor used by StoredFormSerializer
 * treats bit 1 (formId) as required and bit 2 (fields) as optional, defaulting to an empty
 * LinkedHashMap.
 */
package app.brilera

import app.model.SupportSerializerFactory
import lazyinit.LazyFactory
import lazyinit.LazyMode
import lazyinit.LazyValue
import serialcore.SerialModel
import serialsupport.MissingFields

@SerialModel
internal data class StoredForm(val formId: String, val fields: Map<String, Any> = LinkedHashMap()) {

    /**
     * 反序列化入口：[bitField0] 标记已读取的字段；缺少 formId 时报错，缺少 fields 时取空表。
     */
    constructor(bitField0: Int, formId: String?, fields: Map<String, Any>?) : this(
        formId = kotlin.run {
            // For example, bitField0 = 2 (only fields read) fails here.
            if (1 != (bitField0 and 1)) {
                MissingFields.throwMissing(bitField0, 1, StoredFormSerializer.descriptor)
            }
            formId as String
        },
        fields = if ((bitField0 and 2) == 0) LinkedHashMap() else fields as Map<String, Any>
    )

    companion object {
        // Index 1 holds the lazily created serializer for fields; index 0 stays null.
        val serializers = arrayOf<LazyValue<*>?>(
            null,
            LazyFactory.create(LazyMode.PUBLICATION, SupportSerializerFactory(29))
        )
    }
}
