// Stand-in for Compose UI's Constraints (Compose is not served by Maven Central) under its shrunk name: the minimum and
// maximum width and height a child may take, packed 16 bits each into a long (min width lowest).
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
}
