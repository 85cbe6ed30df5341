// Stand-in for AndroidX Lifecycle's shrunk names: f1_2 (ViewModelStoreOwner) and u0_2 (SavedStateHandleSupport),
// whose h gives an owner's view model of saved-state handles, i a view model's scope; hands on to the served ones.
package androidx.lifecycle

typealias f1_2 = ViewModelStoreOwner

object u0_2 {
    class HandlesViewModel : ViewModel() {
        val handles = LinkedHashMap<String, SavedStateHandle>()
    }

    @JvmStatic
    fun h(owner: ViewModelStoreOwner): HandlesViewModel =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = HandlesViewModel() as T
        })["androidx.lifecycle.internal.SavedStateHandlesVM", HandlesViewModel::class.java]

    /** lifecycle-viewmodel-ktx's viewModelScope. */
    @JvmStatic
    fun i(viewModel: Any?): kotlinx.coroutines.CoroutineScope = (viewModel as ViewModel).viewModelScope
}
