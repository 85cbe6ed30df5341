package stateupdates

import loading.LoadingState
import messaging.ui2.ScreenStatus

/**
 * A rendering's state update; [kind] picks the body. Kind 15: the loading spinner shows while the
 * screen's status ([first]) is LOADING ([second] is the screen view).
 */
class StateUpdate<S>(val kind: Int, val first: Any?, val second: Any?) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (kind) {
        15 -> (state as LoadingState).copy(isLoading = first == ScreenStatus.LOADING)
        else -> state
    } as S
}
