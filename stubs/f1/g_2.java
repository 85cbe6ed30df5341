// Stand-in for Compose (compiled into the app; not on this class path)'s Stroke under its shrunk name (width, miter, cap, join, default mask).
package f1;

public final class g_2 extends c_2 {
    public final float width;

    public g_2(float width, float miter, int cap, int join, int mask) {
        this.width = width;
    }
}
