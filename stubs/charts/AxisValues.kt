// Stand-in for a chart library's axis bounds that MessagingHelpers.resolveBoundValue reads: a fixed axis value and which
// bound (minimum, maximum) is meant. No other use in the first commit tells which chart library.
package charts

import common.AxisValue

data class FixedAxisValue(val value: Float) : AxisValue

enum class AxisBound {
    MIN,
    MAX,
}
