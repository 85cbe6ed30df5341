// Stand-in for Guava's ImmutableList.Builder under its shrunk name; hands on to the served one.
package nc;

public final class e0_2 {
    private final com.google.common.collect.ImmutableList.Builder<Object> builder;

    public e0_2(int expectedSize) {
        builder = com.google.common.collect.ImmutableList.builderWithExpectedSize(expectedSize);
    }

    public void b(Object item) {
        builder.add(item);
    }

    public java.util.List<Object> g() {
        return builder.build();
    }
}
