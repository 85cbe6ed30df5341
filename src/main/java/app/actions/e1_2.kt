package app.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

/**
 * Collects contextual serializers ([q]) and builds them into a serializers module ([j]);
 * [capacity] is the room first made for them. The name also serves Compose text's paragraph intrinsics (second
 * constructor, as `app.ui.layout.DispatchFunction0` kind 0 measures a text): the widest the [text] takes in its
 * style's [paint] ([c]); its fonts, the platform's, never go stale ([b]).
 */
class e1_2(capacity: Int) {
    /**
     * The same short name serves the conversations store's repository (GuideArticleCoroutine cases 1 and 2): the
     * item of a fetched record for a user, in continuation-passing form.
     */
    fun L(record: qk.r_2, userId: String?, continuation: kotlin.coroutines.Continuation<Any?>): Any? = yk.a_2(record, userId)

    private val contextual = ArrayList<Pair<KClass<*>, KSerializer<*>>>(capacity)

    var text: String? = null
        private set
    var paint: android.text.TextPaint? = null
        private set

    constructor(text: e2.g_2, style: e2.o0_2, placeholders: List<*>, density: p2.c_2, fontFamilyResolver: Any?) : this(0) {
        this.text = text.text
        this.paint = e2.textPaint(style, density)
    }

    fun c(): Float = android.text.Layout.getDesiredWidth(text!!, paint!!)

    fun b(): Boolean = false

    fun <T : Any> q(kClass: KClass<T>, serializer: KSerializer<T>) {
        contextual.add(kClass to serializer)
    }

    @Suppress("UNCHECKED_CAST")
    fun j(): SerializersModule = SerializersModule {
        for ((kClass, serializer) in contextual) contextual(kClass as KClass<Any>, serializer as KSerializer<Any>)
    }
}
