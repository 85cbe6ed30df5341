// Stand-in for Guava's Joiner under its shrunk name; hands on to the served one.
package hh;

public final class u_2 {
    private final com.google.common.base.Joiner joiner;

    public u_2(String separator, int kind) {
        joiner = com.google.common.base.Joiner.on(separator);
    }

    public String c(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
