// Stand-in for Compose (compiled into the app; not on this class path)'s boxed ImageBitmapConfig under its shrunk name.
package d1;

public final class x_2 {
    public final int a;

    public x_2(int config) {
        a = config;
    }
}
