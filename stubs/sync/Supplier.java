// Stands in for the transport runtime's critical section (SynchronizationGuard.CriticalSection; not served).
package sync;

public interface Supplier {
    Object get();
}
