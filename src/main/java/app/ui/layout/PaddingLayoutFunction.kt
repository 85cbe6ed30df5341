/*
 * Measures one child and sizes it to the layout, then places it through MessageLogFunction so that
 * its vertical centre sits at half of H(size).
 */
package app.ui.layout

import s1.o_2
import u1.k0_2

class PaddingLayoutFunction(val size: Float) : og.c_2 {

    override fun invoke(scope: Any?, measurable: Any?, constraints: Any?): Any? {
        val layoutScope = scope as k0_2
        val measurableItem = measurable as o_2
        val constraintsValue = (constraints as p2.a_2).a
        val placeable = measurableItem.s(p2.a_2.a(layoutScope.H(size).toInt() / 2, 0, 14, constraintsValue))
        val center = layoutScope.H(size).toInt() / 2
        val height = placeable.e
        // With H(size) at 48 the centre is 24, and a child 20 high gets an offset of 24 - 10 = 14.
        val offset = center - height / 2
        return k0_2.k0(layoutScope, placeable.d, height, MessageLogFunction(placeable, offset))
    }
}
