// Stand-in for Coil's ComponentRegistry under its short name (its constructor is private): the interceptors, mappers,
// keyers, fetchers and decoders it is made of, handed on to the served registry's builder.
package y8

import coil.ComponentRegistry
import coil.decode.Decoder
import coil.fetch.Fetcher
import coil.intercept.Interceptor
import coil.key.Keyer
import coil.map.Mapper

class a_2(
    private val interceptors: List<Any?>,
    private val mappers: List<Any?>,
    private val keyers: List<Any?>,
    private val fetchers: List<Any?>,
    private val decoders: List<Any?>,
) {
    /** The served registry; mappers, keyers and fetchers come as pairs with the data type they take. */
    @Suppress("UNCHECKED_CAST")
    fun registry(): ComponentRegistry = ComponentRegistry.Builder().apply {
        interceptors.forEach { add(it as Interceptor) }
        mappers.forEach { (it as Pair<Mapper<Any, *>, Class<Any>>).let { (mapper, type) -> add(mapper, type) } }
        keyers.forEach { (it as Pair<Keyer<Any>, Class<Any>>).let { (keyer, type) -> add(keyer, type) } }
        fetchers.forEach { (it as Pair<Fetcher.Factory<Any>, Class<Any>>).let { (fetcher, type) -> add(fetcher, type) } }
        decoders.forEach { add(it as Decoder.Factory) }
    }.build()
}
