// Stand-in for Compose (compiled into the app; not on this class path)'s DrawScope under its shrunk name. Compose's renderer is not rebuilt: its draw calls draw nothing.
package f1;

public interface d_2 {
    DrawContext J();

    long c();

    long N();

    static void Q(d_2 scope, long color, long size, int mask) {}

    static void q(d_2 scope, Object path, Object brush, float alpha, g_2 stroke, int mask) {}
}
