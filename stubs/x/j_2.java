// Stand-in for Compose (compiled into the app; not on this class path)'s round-rect border draw block under its shrunk name.
package x;

public final class j_2 {
    public j_2(boolean fill, Object brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft, long size, f1.g_2 stroke) {}
}
