// Stand-in for Compose (compiled into the app; not on this class path)'s DrawResult under its shrunk name: the block that draws.
package a1;

public final class f_2 {
    public final Object block;

    public f_2(Object block) {
        this.block = block;
    }
}
