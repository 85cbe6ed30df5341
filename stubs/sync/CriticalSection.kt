// Stand-in for Firebase transport's SynchronizationGuard.CriticalSection (compiled into the app; not on this class path).
package sync

fun interface CriticalSection {
    fun execute(): Any?
}
