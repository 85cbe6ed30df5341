// Stand-in for the Firebase transport runtime's clock (wall or uptime).
package app.clock

fun interface TimeSource {
    fun now(): Long
}
