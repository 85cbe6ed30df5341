// Stands in for the transport runtime's critical section (SynchronizationGuard.CriticalSection; served in transport-runtime, whose class the code's calls don't fit).
package sync;

public interface Supplier {
    Object get();
}
