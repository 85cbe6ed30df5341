// Stand-in for a scheduler queue item's state: the action it runs, its source and key.
// Library: not named by the first commit; no use of it tells which library it is.
package queue;

public class QueueState {
    public final Runnable action;
    public final Source source;

    public QueueState(Runnable action, Source source) {
        this.action = action;
        this.source = source;
    }

    public Object key() {
        return source;
    }

    public static final class Source {
        public final QueueEntry entry;

        public Source(QueueEntry entry) {
            this.entry = entry;
        }
    }
}
