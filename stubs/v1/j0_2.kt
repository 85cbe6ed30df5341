// Stands in for Compose UI's check of what a saveable-state registry can save in a Bundle.
package v1

import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

object j0_2 {
    /** The text a semantics node shows, read from its configuration. */
    @JvmStatic
    fun c(node: b2.m_2, resources: android.content.res.Resources): Any? = node.g

    private val acceptable = arrayOf(
        Serializable::class.java, Parcelable::class.java, String::class.java, SparseArray::class.java,
        Binder::class.java, Size::class.java, SizeF::class.java
    )

    @JvmStatic
    fun e(value: Any?): Boolean {
        if (value == null) return true
        // A lambda is Serializable but cannot be restored in another process.
        if (value is Function<*> && value is Serializable) return false
        return acceptable.any { it.isInstance(value) }
    }
}
