// Stand-in for Compose (compiled into the app; not on this class path)'s DrawContext: the canvas, the size, the transform [e] and the graphics layer [i].
package f1;

public class DrawContext {
    public Object e;
    public Object i;
    private d1.p_2 canvas;
    private long size;

    public DrawContext(d1.p_2 canvas) {
        this.canvas = canvas;
    }

    public d1.p_2 m() {
        return canvas;
    }

    public long o() {
        return size;
    }

    public void x(long value) {
        size = value;
    }
}
