// Stand-in for Compose UI's Constraints (Compose UI is served; not under this shrunk name) under its shrunk name: the minimum and
// maximum width and height a child may take, packed 16 bits each into a long (min width lowest); a maximum of 0xFFFF
// (Int.MAX_VALUE packed) is unbounded.
package p2;

public final class a_2 {
    public final long a;

    public a_2(long packed) {
        this.a = packed;
    }

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (minWidth & 0xFFFFL) | (maxWidth & 0xFFFFL) << 16 | (minHeight & 0xFFFFL) << 32 | (maxHeight & 0xFFFFL) << 48;
    }

    /** The compiled copy with defaults: {@code constraints} with its minimum width, and unless bit 1 of {@code mask} is set its maximum width, replaced (bits 2 and 3 keep the heights). */
    public static long a(int minWidth, int maxWidth, int mask, long constraints) {
        int keptMin = (int) (constraints & 0xFFFF);
        int keptMax = (int) (constraints >>> 16 & 0xFFFF);
        return pack((mask & 1) != 0 ? keptMin : minWidth, (mask & 2) != 0 ? keptMax : maxWidth,
                (int) (constraints >>> 32 & 0xFFFF), (int) (constraints >>> 48 & 0xFFFF));
    }

    private static int max(long packed) {
        int value = (int) (packed & 0xFFFF);
        return value == 0xFFFF ? Integer.MAX_VALUE : value;
    }

    /** The minimum width. */
    public static int j(long constraints) {
        return (int) (constraints & 0xFFFF);
    }

    /** The maximum width (Int.MAX_VALUE when unbounded). */
    public static int h(long constraints) {
        return max(constraints >>> 16);
    }

    /** Whether the maximum width is bounded. */
    public static boolean d(long constraints) {
        return h(constraints) != Integer.MAX_VALUE;
    }

    /** The maximum height (Int.MAX_VALUE when unbounded). */
    public static int g(long constraints) {
        return max(constraints >>> 48);
    }
}
