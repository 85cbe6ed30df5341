// Stand-in for an image loader's Target.
// Library: not named by the first commit; no use of it tells which library it is.
package ie

import android.graphics.drawable.Drawable

interface ImageTarget {
    fun onLoadStarted(drawable: Drawable)

    fun onLoadSucceeded(drawable: Drawable)

    fun onLoadFailed(drawable: Drawable)
}
