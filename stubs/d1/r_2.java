// Stand-in for Compose (compiled into the app; not on this class path)'s Color helpers under their shrunk name: [b] black, colour equality, alpha.
package d1;

public final class r_2 {
    public static final long b = 0xff000000L << 32;

    public static boolean b(long first, long second) {
        return first == second;
    }

    /** The colour with its alpha set to [alpha] (an sRGB colour keeps its ARGB in the high 32 bits). */
    public static long a(long color, float alpha) {
        int argb = (int) (color >>> 32);
        int a = Math.round(alpha * 255f);
        return ((long) ((argb & 0x00ffffff) | (a << 24)) & 0xffffffffL) << 32;
    }
}
