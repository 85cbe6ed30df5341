// Stands in for androidx.collection's (served) empty scatter set, handing on to it.
package app.collection

object SetDefaults {
    val value = androidx.collection.emptyScatterSet<Any?>()
}
