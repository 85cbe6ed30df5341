// Stand-in for Compose (compiled into the app; not on this class path)'s Outline.Generic under its shrunk name: its path [e].
package d1;

public final class z_2 {
    public final j_2 e;

    public z_2(j_2 path) {
        e = path;
    }
}
