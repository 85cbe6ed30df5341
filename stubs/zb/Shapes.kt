// Stand-ins for Material's shape and resource helpers and a value of a library compiled into the app, under their
// short names: a_2 an absolute corner size, j_2 ShapeAppearanceModel.builder (hands on to the served Material).
package zb

import android.content.Context
import com.google.android.material.shape.ShapeAppearanceModel

class a_2(@JvmField val size: Int)

class e_2(@JvmField val kind: Int)

class j_2 private constructor(private val builder: ShapeAppearanceModel.Builder) {
    fun a(): ShapeAppearanceModel = builder.build()

    companion object {
        /** The served public builder's default corner size is 0, the only one its caller passes. */
        @JvmStatic
        fun a(context: Context, shapeAppearance: Int, overlay: Int, corner: a_2): j_2 {
            check(corner.size == 0) { "corner size ${corner.size}" }
            return j_2(ShapeAppearanceModel.builder(context, shapeAppearance, overlay))
        }
    }
}
