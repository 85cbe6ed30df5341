package loadmore

/** Other names of the load-more entry's state and status. */
typealias LoadState = app.loadmore.LoadMoreState
typealias LoadStatus = app.loadmore.LoadMoreStatus
