// Stand-in for Compose (compiled into the app; not on this class path)'s GraphicsLayerScope under its shrunk name: the layer's values and the dirty flags [d].
package d1;

public class f0_2 {
    public int d;
    public float e, i, v, G;
    public long H;
    public boolean J;
    public long w, F;
    public int N;
    public Object shape;

    /** Sets the shape, flagging it changed. */
    public void b(Object value) {
        if (shape != value) {
            d |= 0x2000;
            shape = value;
        }
    }
}
