package callbacks

import results.QueryResult

/** Receives the outcome of a query: its result or the error it failed with. */
fun interface ResultCallback {
    fun invoke(result: Result<QueryResult>)
}
