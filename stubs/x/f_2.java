// Stand-in for Compose (compiled into the app; not on this class path)'s BorderCache under its shrunk name: image, canvas, draw scope and path kept between draws.
package x;

public class f_2 {
    public d1.e0_2 a;
    public d1.c_2 b;
    public f1.b_2 c;
    public d1.j_2 d;
}
