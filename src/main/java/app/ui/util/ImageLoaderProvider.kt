/*
 * Holds one image loader for the process, built with double-checked locking: the volatile field is
 * read without a lock, and only a caller that still sees null inside the lock builds the loader.
 * createImageLoader fills a builder with components, a resource-URI keyer and decoders chosen by
 * API level, then builds.
 */
package app.ui.util

import android.content.Context
import android.net.Uri
import android.os.Build
import app.conversation2.a0_2
import cg.m_2
import java.util.ArrayList
import resource.cache.ResourceUriKeyer
import y8.g_2
import z8.c0_2
import z8.r_2
import z8.t_2

object ImageLoaderProvider {

    @JvmField
    @Volatile
    var imageLoader: g_2? = null

    /**
     * Only the context from the first successful call builds the loader; contexts passed later are
     * ignored.
     */
    fun getImageLoader(context: Context): g_2 =
        imageLoader ?: synchronized(this) {
            imageLoader ?: createImageLoader(context).also { imageLoader = it }
        }

    private fun createImageLoader(context: Context): g_2 {
        val builder = b1.k(context)
        builder.w = m_2.b(unnamed.c_2(19))
        builder.v_3 = m_2.b(a0_2(context, 1))
        builder.i = m_2.b(a0_2(context, 2))
        val interceptors = ArrayList<Any?>()
        val mappers = ArrayList<Any?>()
        val keyers = ArrayList<Any?>()
        // Resource URIs are keyed with the night-mode bits, so a day image is not served at night.
        keyers.add(ResourceUriKeyer() to Uri::class.java)
        val fetchers = ArrayList<Any?>()
        val decoders = ArrayList<Any?>()
        // On API 28 or newer, t_2 is listed first, ahead of r_2 and c0_2; on older versions only
        // those two are added.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(t_2())
        }
        decoders.add(r_2())
        decoders.add(c0_2())
        builder.F = y8.a_2(
            n9.b_2.T(interceptors),
            n9.b_2.T(mappers),
            n9.b_2.T(keyers),
            n9.b_2.T(fetchers),
            n9.b_2.T(decoders),
        )
        builder.H = ImageLoaderProvider
        return builder.a()
    }
}
