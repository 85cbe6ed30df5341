// Stand-in for Guava's ImmutableList of an RTSP reply's track timings under its shrunk name; [w] is the empty one.
package nc;

public final class g1_2 extends java.util.AbstractList<Object> {
    public static final g1_2 w = new g1_2(java.util.Collections.emptyList());
    private final java.util.List<Object> items;

    public g1_2(java.util.List<Object> items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
