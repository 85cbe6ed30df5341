// Stand-in for Compose UI's Constraints helpers (Compose UI is served; not under this shrunk name) under their shrunk name, over
// p2.a_2's packed form: the compiled Constraints(...) with defaults, and constrain (a packed int size, width high).
package p2;

public final class b_2 {
    private b_2() {}

    /** Constraints from zero up to [maxWidth] and [maxHeight]; bit 1 (2) of [mask] leaves the width (height) unbounded. */
    public static long b(int maxWidth, int maxHeight, int mask) {
        return a_2.pack(0, (mask & 1) != 0 ? Integer.MAX_VALUE : maxWidth, 0, (mask & 2) != 0 ? Integer.MAX_VALUE : maxHeight);
    }

    /** [size] with its width and height brought within [constraints]. */
    public static long d(long constraints, long size) {
        long width = Math.max(a_2.j(constraints), Math.min(a_2.h(constraints), (int) (size >> 32)));
        long height = Math.max((int) (constraints >>> 32 & 0xFFFF), Math.min(a_2.g(constraints), (int) size));
        return width << 32 | (height & 0xffffffffL);
    }
}
