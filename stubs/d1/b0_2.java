// Stand-in for Compose (compiled into the app; not on this class path)'s Outline.Rounded under its shrunk name: its round rect [e].
package d1;

public final class b0_2 {
    public final c1.d_2 e;

    public b0_2(c1.d_2 rect) {
        e = rect;
    }
}
