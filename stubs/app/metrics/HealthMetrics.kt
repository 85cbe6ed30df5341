// Stand-in for the Firebase transport runtime's client health metrics: the events dropped per transport name since [windowStartMillis].
package app.metrics

data class HealthMetrics(val windowStartMillis: Long, val windowEndMillis: Long, val droppedByName: Map<String, Int>)
