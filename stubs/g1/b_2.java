// Stand-in for Compose (compiled into the app; not on this class path)'s GraphicsLayer under its shrunk name: its clip path [l], clip flags [n] [w], and what it draws.
package g1;

public class b_2 {
    public d1.j_2 l;
    public boolean n;
    public boolean w;

    public void c(f1.d_2 scope) {}
}
