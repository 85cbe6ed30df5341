// Stand-in for a chart library's axis value: either fixed or left to the data's bounds.
package common

interface AxisValue
