// Stand-in for kotlinx.coroutines' SafeCollector under the name the code uses: the collector's context.
package app.coroutines

import kotlin.coroutines.CoroutineContext

class UrlHandler(context: CoroutineContext) {
    val context = Context(context)

    class Context(private val context: CoroutineContext) {
        @Suppress("UNCHECKED_CAST")
        fun getElement(key: CoroutineContext.Key<*>): CoroutineContext.Element? =
            context[key as CoroutineContext.Key<CoroutineContext.Element>]
    }
}
