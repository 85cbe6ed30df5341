// Stand-in for Compose (compiled into the app; not on this class path)'s draw context owner under its shrunk name: its canvas.
package aj;

public class c_2 {
    public d1.p_2 canvas;

    public d1.p_2 m() {
        return canvas;
    }
}
