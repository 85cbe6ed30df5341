// Stand-in for Compose (compiled into the app; not on this class path)'s CanvasDrawScope under its shrunk name: its draw context [e] and draw parameters [d].
package f1;

public class b_2 implements d_2 {
    public final DrawContext e = new DrawContext(null);
    public final Params d = new Params();

    @Override
    public DrawContext J() {
        return e;
    }

    @Override
    public long c() {
        return d.d;
    }

    /** The centre of the size. */
    @Override
    public long N() {
        float w = Float.intBitsToFloat((int) (d.d >> 32)) / 2f;
        float h = Float.intBitsToFloat((int) d.d) / 2f;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xffffffffL);
    }

    public static final class Params {
        public p2.c_2 a;
        public p2.j_2 b;
        public d1.p_2 c;
        public long d;
    }
}
