// Stand-in for an image loader's Target.
package ie

import android.graphics.drawable.Drawable

interface ImageTarget {
    fun onLoadStarted(drawable: Drawable)

    fun onLoadSucceeded(drawable: Drawable)

    fun onLoadFailed(drawable: Drawable)
}
