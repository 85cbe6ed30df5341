// Stand-ins for androidx.collection's MutableScatterSet (ElementSet) and its empty-set default (SetDefaults),
// as Compose's runtime calls them.
package app.collection

class ElementSet {
    val elements = LinkedHashSet<Any?>()

    fun insert(element: Any?) = elements.add(element)
}

object SetDefaults {
    val value = ElementSet()
}
