// Stand-in for Compose (compiled into the app; not on this class path)'s RoundRect under its shrunk name: bounds and corner radii [e] [f] [g] [h] (x and y packed).
package c1;

public final class d_2 {
    public final float left, top, right, bottom;
    public final long e, f, g, h;

    public d_2(float left, float top, float right, float bottom, long e, long f, long g, long h) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public float b() {
        return right - left;
    }

    public float a() {
        return bottom - top;
    }
}
