// Stand-in for Compose (compiled into the app; not on this class path)'s shared empty Android canvas under its shrunk name.
package d1;

public final class d_2 {
    public static final android.graphics.Canvas a = new android.graphics.Canvas();
}
