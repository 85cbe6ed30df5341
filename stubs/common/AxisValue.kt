// Stand-in for a chart library's axis value (fixed, or left to the data's bounds) that MessagingHelpers.resolveBoundValue
// reads; no other use in the first commit tells which chart library.
package common

interface AxisValue
