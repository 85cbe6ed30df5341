// Stands in for Compose runtime's Saver: turns a remembered value into one a registry can save.
package app.state2

fun interface SourceRef {
    fun save(value: Any?): Any?
}
