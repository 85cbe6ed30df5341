// Stand-in for Compose (compiled into the app; not on this class path)'s Size helpers under their shrunk name: the smaller side of a packed size.
package c1;

public final class e_2 {
    public static float b(long size) {
        return Math.min(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size));
    }
}
