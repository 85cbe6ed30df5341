// Stand-in for Compose's Offset (androidx.compose.ui.geometry) boxed: x and y packed as two floats in [a].
package c1

class b_2(@JvmField val a: Long)
