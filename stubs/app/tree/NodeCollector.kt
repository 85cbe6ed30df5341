// Stand-in for Compose tooling's collector of the groups on a path through the slot table.
package app.tree

interface NodeCollector {
    val items: Any

    fun add(key: Any?, data: Any?)
}
