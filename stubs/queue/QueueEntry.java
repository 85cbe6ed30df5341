// Stand-in for a scheduler queue's entry: whether it is still active.
package queue;

public interface QueueEntry {
    boolean isActive();
}
