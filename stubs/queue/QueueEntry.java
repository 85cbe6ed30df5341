// Stand-in for a scheduler queue's entry: whether it is still active.
// Library: not named by the first commit; no use of it tells which library it is.
package queue;

public interface QueueEntry {
    boolean isActive();
}
