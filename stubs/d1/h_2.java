// Stand-in for Compose (compiled into the app; not on this class path)'s Path helpers under their shrunk name: adds a round rect to a path.
package d1;

public final class h_2 {
    public static void a(j_2 path, c1.d_2 rect) {
        float[] radii = new float[8];
        long[] corners = {rect.e, rect.f, rect.g, rect.h};
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = Float.intBitsToFloat((int) (corners[i] >> 32));
            radii[i * 2 + 1] = Float.intBitsToFloat((int) corners[i]);
        }
        path.a.addRoundRect(new android.graphics.RectF(rect.left, rect.top, rect.right, rect.bottom), radii,
            android.graphics.Path.Direction.CCW);
    }
}
