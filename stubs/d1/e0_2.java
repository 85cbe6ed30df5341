// Stand-in for Compose (compiled into the app; not on this class path)'s AndroidImageBitmap under its shrunk name: the bitmap [a] and its config (0 ARGB, 1 alpha).
package d1;

public class e0_2 {
    public final android.graphics.Bitmap a;

    public e0_2(android.graphics.Bitmap bitmap) {
        a = bitmap;
    }

    public int a() {
        return a.getConfig() == android.graphics.Bitmap.Config.ALPHA_8 ? 1 : 0;
    }

    public static e0_2 d(int width, int height, int config) {
        return new e0_2(android.graphics.Bitmap.createBitmap(width, height,
            config == 1 ? android.graphics.Bitmap.Config.ALPHA_8 : android.graphics.Bitmap.Config.ARGB_8888));
    }
}
