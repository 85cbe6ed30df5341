// Stand-in for AndroidX's SavedStateHandle under its shrunk name: b is getLiveData, whose d is its value; hands on
// to the served handle.
package androidx.lifecycle

class r0_2(val handle: SavedStateHandle = SavedStateHandle()) {
    fun b(key: String): Entry = Entry(handle.getLiveData<Any?>(key))

    class Entry(val liveData: LiveData<Any?>) {
        fun d(): Any? = liveData.value
    }
}
