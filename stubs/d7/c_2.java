// Stand-in for Compose (compiled into the app; not on this class path)'s draw transform under its shrunk name: moves and scales the canvas of [e].
package d7;

public class c_2 {
    public Object e;

    public void C(float dx, float dy) {}

    public void z(float sx, float sy, long pivot) {}
}
