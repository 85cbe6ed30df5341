package state

/** A boolean that is set by [setValue]. */
class MutableFlag(private var flag: Boolean = false) {
    fun setValue(value: Boolean) {
        flag = value
    }

    fun getValue(): Boolean = flag
}
