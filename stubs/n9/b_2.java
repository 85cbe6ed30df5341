// Stand-in for Compose (compiled into the app; not on this class path)'s IntSize-to-Size helper under its shrunk name: a packed int size as a packed float size.
package n9;

public final class b_2 {
    public static long V(long size) {
        float w = (float) (int) (size >> 32);
        float h = (float) (int) size;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }
}
