// Stand-in for a collections library's entry checks.
package nc

object Checks {
    @JvmStatic
    fun requireEntry(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
