// Stands in for the transport runtime's SynchronizationGuard.CriticalSection (served) under a short name: the served one.
package sync

typealias CriticalSection = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>
