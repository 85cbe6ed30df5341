// Stand-in for Compose (compiled into the app; not on this class path)'s generic-outline border draw block under its shrunk name.
package x;

public final class i_2 {
    public i_2(d1.j_2.Bounds bounds, kotlin.jvm.internal.i0_2 image, long size, d1.k filter) {}
}
