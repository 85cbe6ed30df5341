// Stand-in for a compiled Compose (compiled into the app; not on this class path) draw lambda under its shrunk name: kind 16 fills an outline, 17 a path, with a brush.
package d1;

public final class m_2 {
    public final int kind;
    public final Object shape;
    public final Object brush;

    public m_2(int kind, Object shape, Object brush) {
        this.kind = kind;
        this.shape = shape;
        this.brush = brush;
    }
}
