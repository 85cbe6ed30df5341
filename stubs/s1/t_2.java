// Stand-in for Compose UI's Placeable (Compose UI is served; not under this shrunk name) under its shrunk name: a measured child
// of a layout, its width d and height e, and the position its layout placed it at.
package s1;

public abstract class t_2 {
    public int d;
    public int e;
    public int x;
    public int y;
}
