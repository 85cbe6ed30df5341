// Stand-in for Compose (compiled into the app; not on this class path)'s BorderModifierNode under its shrunk name: width [R], brush [S], shape [T], cache [Q].
package x;

public class k {
    public float R;
    public d1.SolidBrush S;
    public Shape T;
    public f_2 Q;

    public interface Shape {
        Object a(long size, p2.j_2 direction, p2.c_2 density);
    }
}
