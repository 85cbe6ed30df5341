// Stand-in for Compose (compiled into the app; not on this class path)'s SolidColor brush: its colour [e].
package d1;

public final class SolidBrush {
    public final long e;

    public SolidBrush(long color) {
        e = color;
    }
}
