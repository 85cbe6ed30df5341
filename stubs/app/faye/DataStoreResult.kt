// Stand-in for AndroidX DataStore's read state (not on this class path), which GuardedFlowCollector kind 1 unwraps.
package app.faye

sealed class DataStoreResult {
    class Success(val value: Any?) : DataStoreResult()
    class Failure(val error: Throwable) : DataStoreResult()
    object Loading : DataStoreResult()
    object Pending : DataStoreResult()
}
