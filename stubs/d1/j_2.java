// Stand-in for Compose (compiled into the app; not on this class path)'s AndroidPath under its shrunk name: hands on to Android's path [a].
package d1;

public class j_2 {
    public final android.graphics.Path a = new android.graphics.Path();
    public android.graphics.RectF b;

    public static j_2 a() {
        return new j_2();
    }

    public static void b(String message) {
        throw new IllegalStateException(message);
    }

    public void d() {
        a.reset();
    }

    /** Sets this path to [first] combined with [second] by [op] (0 difference, 1 intersect, 2 union, 3 xor). */
    public void c(j_2 first, j_2 second, int op) {
        android.graphics.Path.Op[] ops = {android.graphics.Path.Op.DIFFERENCE, android.graphics.Path.Op.INTERSECT,
            android.graphics.Path.Op.UNION, android.graphics.Path.Op.XOR};
        a.op(first.a, second.a, ops[op]);
    }

    public Bounds b() {
        android.graphics.RectF r = new android.graphics.RectF();
        a.computeBounds(r, true);
        return new Bounds(r.left, r.top, r.right, r.bottom);
    }

    /** Compose's Rect: left, top, right, bottom. */
    public static final class Bounds {
        public final float a, b, c, d;

        public Bounds(float left, float top, float right, float bottom) {
            a = left;
            b = top;
            c = right;
            d = bottom;
        }
    }
}
