// Stand-in for Compose (compiled into the app; not on this class path)'s ColorFilter (tint and blend mode) under its shrunk name.
package d1;

public final class k {
    public final long color;
    public final int blendMode;

    public k(long color, int blendMode) {
        this.color = color;
        this.blendMode = blendMode;
    }
}
