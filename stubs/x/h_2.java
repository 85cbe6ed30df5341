// Stand-in for Compose (compiled into the app; not on this class path)'s rectangle border draw block under its shrunk name.
package x;

public final class h_2 {
    public h_2(Object brush, long topLeft, long size, f1.c_2 style) {}
}
