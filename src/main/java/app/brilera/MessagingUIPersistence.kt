/*
 * Holds a conversation id, the composer text and a map of StoredForm entries keyed by string. The
 * secondary constructor is what MessagingUIPersistenceSerializer calls after decoding: bit 1 of
 * bitField0 means conversationId was read, bit 2 composerText and bit 4 forms.
 */
package app.brilera

import app.model.SupportSerializerFactory
import lazyinit.LazyFactory
import lazyinit.LazyMode
import lazyinit.LazyValue
import serialcore.JsonType
import serialcore.SerialModel
import serialsupport.MissingFields

@SerialModel
internal data class MessagingUIPersistence(
    val conversationId: String,
    val composerText: String = "",
    val forms: Map<String, StoredForm> = LinkedHashMap()
) {

    /**
     * 反序列化入口：[bitField0] 标记已读取的字段；缺少必填字段时报错，缺少的可选字段取默认值。
     */
    constructor(
        bitField0: Int,
        conversationId: String?,
        composerText: String?,
        forms: Map<String, StoredForm>?
    ) : this(
        conversationId = kotlin.run {
            // conversationId is required. For example, bitField0 = 6 (only composerText and forms
            // read) fails this check and goes to MissingFields before any cast is attempted.
            if (1 != (bitField0 and 1)) {
                MissingFields.throwMissing(bitField0, 1, MessagingUIPersistenceSerializer.descriptor)
            }
            conversationId as String
        },
        composerText = if ((bitField0 and 2) == 0) "" else composerText as String,
        forms = if ((bitField0 and 4) == 0) LinkedHashMap() else forms as Map<String, StoredForm>
    )

    internal companion object {
        // Slots follow element indices. Only slot 2 (forms) holds a lazily created serializer;
        // slots 0 and 1 are null because the serializer never reads them.
        val serializers = arrayOf<LazyValue<*>?>(
            null,
            null,
            LazyFactory.create(LazyMode.PUBLICATION, SupportSerializerFactory(28))
        )

        /** The serializer that a storage finds by class (the plug-in's companion accessor). */
        fun serializer(): JsonType<MessagingUIPersistence> = MessagingUIPersistenceSerializer
    }
}
