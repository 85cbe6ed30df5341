// Stand-in for a Compose state helper: records a state value with its listeners.
package state;

public final class ComposeStateUtils {
    public static void update(java.util.List<Object> listeners, segments.SegmentState state) {
        listeners.add(state);
    }
}
