/*
 * Builds one context-bound object per call, chosen by kind: a list content view, an image disk or
 * memory cache, a skeleton loader drawable, or the app cache directory. The supplier keeps no
 * result, so every invoke builds again.
 */
package app.conversation2

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.allwin.R
import drawables.DrawableLoader
import listcontent.ConversationsListContentView

class ContextSupplier(
    private val context: Context,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ConversationsListContentView(context)
            // The cap is 20,000,000 bytes, in a fixed-named subfolder of cacheDir.
            1 -> {
                // Fixed-size image disk cache in the app cache directory
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve("zendesk_conversationkit_image_cache"))
                    .maxSizeBytes(20000000L)
                    .build()
            }
            2 -> {
                MemoryCache.Builder(context).build()
            }
            3 -> DrawableLoader.load(context, R.drawable.zuia_skeleton_loader_inbound)
            4 -> DrawableLoader.load(context, R.drawable.zuia_skeleton_loader_inbound)
            5 -> DrawableLoader.load(context, R.drawable.zuia_skeleton_loader_outbound)
            6 -> {
                // Throws if the context has no cache directory; mkdirs makes sure the directory
                // exists before it is returned and does nothing when it already does.
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            else -> {
                val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
        }
    }
}
