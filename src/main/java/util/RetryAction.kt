package util

/** A tap on a failed load-more entry (kind 9): the holder's load-more callback runs again. */
class RetryAction(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as messaging.ui3.LoadMoreViewHolder).onLoadMore?.invoke()
    }
}
