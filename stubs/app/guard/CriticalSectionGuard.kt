// Stand-in for the Firebase transport runtime's synchronization guard (SynchronizationGuard and its CriticalSection), as the uploader calls it.
package app.guard

/** Runs [section] under the guard's lock and gives its result. */
interface CriticalSectionGuard {
    fun runLocked(section: CriticalSection): Any?
}

/** Work done under the guard's lock. */
fun interface CriticalSection {
    fun execute(): Any?
}
