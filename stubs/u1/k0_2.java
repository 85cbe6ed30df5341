// Stand-in for Compose UI's MeasureScope (Compose UI is served; not under this shrunk name) under its shrunk name: a density, and
// the layout of a measured size whose children a placement block (a function of the placement scope) places.
package u1;

public interface k0_2 extends p2.c_2 {
    /** {@code dp} in pixels. */
    default float H(float dp) {
        return dp * a();
    }

    static Layout k0(k0_2 scope, int width, int height, Object placement) {
        return new Layout(width, height, placement);
    }

    final class Layout {
        public final int width;
        public final int height;
        public final Object placement;

        Layout(int width, int height, Object placement) {
            this.width = width;
            this.height = height;
            this.placement = placement;
        }
    }
}
