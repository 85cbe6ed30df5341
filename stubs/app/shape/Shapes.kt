// Stand-in for Material's shape appearance pieces under the names the merged ShapeAppearanceHolder uses; they are, or extend, Material's.
package app.shape

import app.corner.Corner

typealias CornerDimension = com.google.android.material.shape.CornerSize

typealias FixedCornerDimension = com.google.android.material.shape.AbsoluteCornerSize

typealias DefaultCorner = com.google.android.material.shape.RoundedCornerTreatment

/** Material's plain (straight) edge. */
class ShapeEdge(val kind: Int) : com.google.android.material.shape.EdgeTreatment()

/** A shape's four corners, corner sizes and edges, as ShapeAppearanceHolder.build() sets them. */
class ShapeModel(val kind: Int) {
    lateinit var corner1: Corner
    lateinit var corner2: Corner
    lateinit var corner3: Corner
    lateinit var corner4: Corner
    lateinit var cornerSize1: CornerDimension
    lateinit var cornerSize2: CornerDimension
    lateinit var cornerSize3: CornerDimension
    lateinit var cornerSize4: CornerDimension
    lateinit var edge1: ShapeEdge
    lateinit var edge2: ShapeEdge
    lateinit var edge3: ShapeEdge
    lateinit var edge4: ShapeEdge
}
