// Stand-in for a shrunk Material smooth scroller (a LinearSmoothScroller whose kind 3 snaps to the end): [a] is the
// target position; hands on to RecyclerView's served scroller.
package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class x_2(context: Context, private val kind: Int) : LinearSmoothScroller(context) {
    var a: Int
        get() = targetPosition
        set(value) { targetPosition = value }

    override fun getVerticalSnapPreference(): Int = if (kind == 3) SNAP_TO_END else super.getVerticalSnapPreference()
}
