// Stand-in for Material's corner treatment under the name the merged ShapeAppearanceHolder uses; it is Material's.
package app.corner

typealias Corner = com.google.android.material.shape.CornerTreatment
