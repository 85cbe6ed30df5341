// Stand-in for Coil's ImageLoader.Builder under its short name, with the fields the SDK sets: the call factory (w),
// disk cache (v_3), memory cache (i), components (F) and H; a() builds through the served builder.
package b1

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import okhttp3.Call

class k(private val context: Context) {
    @JvmField
    var w: Lazy<Any?>? = null

    @JvmField
    var v_3: Lazy<Any?>? = null

    @JvmField
    var i: Lazy<Any?>? = null

    @JvmField
    var F: y8.a_2? = null

    /** Kept as set; the served builder has no such field. */
    @JvmField
    var H: Any? = null

    fun a(): ImageLoader = ImageLoader.Builder(context).apply {
        w?.let { factory -> callFactory { factory.value as Call.Factory } }
        v_3?.let { cache -> diskCache { cache.value as DiskCache } }
        i?.let { cache -> memoryCache { cache.value as MemoryCache } }
        F?.let { components(it.registry()) }
    }.build()
}
