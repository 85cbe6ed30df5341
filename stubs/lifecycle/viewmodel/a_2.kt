// Stands in for AndroidX lifecycle's CreationExtras.Empty under its short name: b is the empty extras.
package lifecycle.viewmodel

object a_2 {
    @JvmField
    val b: CreationExtras = object : CreationExtras() {}
}
