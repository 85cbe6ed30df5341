// Stand-in for Compose's CornerRadius helper (compiled into the app) under its shrunk name: a radius made
// smaller by an inset, not below zero.
package messaging.ui;

public final class o_2 {
    public static long d0(long radius, float inset) {
        float x = Math.max(0f, Float.intBitsToFloat((int) (radius >> 32)) - inset);
        float y = Math.max(0f, Float.intBitsToFloat((int) radius) - inset);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
