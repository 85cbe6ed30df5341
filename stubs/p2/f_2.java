// Stand-in for Compose (compiled into the app; not on this class path)'s Dp helpers under their shrunk name: Dp equality.
package p2;

public final class f_2 {
    public static boolean a(float first, float second) {
        return Float.compare(first, second) == 0;
    }
}
