// Stand-in for AppCompat's resource loader (AppCompatResources.getDrawable) under the name the code uses; hands on to it.
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableLoader {
    @JvmStatic
    fun load(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
