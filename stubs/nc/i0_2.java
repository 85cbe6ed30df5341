// Stand-in for Guava's ImmutableList under its shrunk name; hands on to the served one.
package nc;

public final class i0_2<E> extends java.util.AbstractList<E> {
    private final com.google.common.collect.ImmutableList<E> items;

    public i0_2(Iterable<? extends E> items) {
        this.items = com.google.common.collect.ImmutableList.copyOf(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public static <E> i0_2<E> q(Iterable<? extends E> items) {
        return new i0_2<>(items);
    }
}
