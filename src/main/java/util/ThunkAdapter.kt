package util

/** Runs [thunk] as a `() -> Unit` callback (kind 4: a select field's check mark). */
@Suppress("UNUSED_PARAMETER")
class ThunkAdapter(private val thunk: () -> Any?, kind: Int) : () -> Unit {
    override fun invoke() {
        thunk()
    }
}
