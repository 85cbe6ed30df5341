// Stand-in for Material's styleables under their short name: o is MaterialCalendarItem (the served resource).
package cb

object a_2 {
    @JvmField
    val o: IntArray = com.google.android.material.R.styleable.MaterialCalendarItem
}
