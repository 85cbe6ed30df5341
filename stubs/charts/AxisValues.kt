// Stand-in for a chart library's axis bounds: a fixed axis value and which bound (minimum, maximum) is meant.
package charts

import common.AxisValue

data class FixedAxisValue(val value: Float) : AxisValue

enum class AxisBound {
    MIN,
    MAX,
}
