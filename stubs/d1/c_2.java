// Stand-in for Compose (compiled into the app; not on this class path)'s AndroidCanvas under its shrunk name: hands on to Android's canvas [a].
package d1;

public class c_2 implements p_2 {
    public android.graphics.Canvas a;

    @Override
    public void e() {
        a.save();
    }

    @Override
    public void m() {
        a.restore();
    }

    @Override
    public void b(Object path) {
        a.clipPath(((j_2) path).a);
    }
}
