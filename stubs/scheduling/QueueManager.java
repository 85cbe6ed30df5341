// Stand-in for a scheduler queue's manager: waiting and active items, items by key, and their notification.
// Library: not named by the first commit; no use of it tells which library it is.
package scheduling;

public class QueueManager {
    public final java.util.HashSet<queue.QueueItem> waiting = new java.util.HashSet<>();
    public final java.util.HashSet<queue.QueueItem> active = new java.util.HashSet<>();
    public final java.util.HashMap<Object, Object> byKey = new java.util.HashMap<>();
    public final java.util.List<queue.QueueItem> notified = new java.util.ArrayList<>();

    public void notifyItem(queue.QueueItem item) {
        notified.add(item);
    }
}
