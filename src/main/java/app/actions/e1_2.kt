package app.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

/**
 * Collects contextual serializers ([q]) and builds them into a serializers module ([j]);
 * [capacity] is the room first made for them.
 */
class e1_2(capacity: Int) {
    /**
     * The same short name serves the conversations store's repository (GuideArticleCoroutine cases 1 and 2): the
     * item of a fetched record for a user, in continuation-passing form.
     */
    fun L(record: qk.r_2, userId: String?, continuation: kotlin.coroutines.Continuation<Any?>): Any? = yk.a_2(record, userId)

    private val contextual = ArrayList<Pair<KClass<*>, KSerializer<*>>>(capacity)

    fun <T : Any> q(kClass: KClass<T>, serializer: KSerializer<T>) {
        contextual.add(kClass to serializer)
    }

    @Suppress("UNCHECKED_CAST")
    fun j(): SerializersModule = SerializersModule {
        for ((kClass, serializer) in contextual) contextual(kClass as KClass<Any>, serializer as KSerializer<Any>)
    }
}
