// Stands in for Guava's entry checks (com.google.common.collect.CollectPreconditions.checkEntryNotNull, package-private).
package nc

object Checks {
    @JvmStatic
    fun requireEntry(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
