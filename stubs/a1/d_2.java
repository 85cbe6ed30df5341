// Stand-in for Compose (compiled into the app; not on this class path)'s CacheDrawScope under its shrunk name: density, the cache's size and layout direction [d], and its draw result.
package a1;

public class d_2 implements p2.c_2 {
    public final Params d;
    private final float density;

    public d_2(float density, long size, p2.j_2 direction) {
        this.density = density;
        d = new Params(size, direction);
    }

    @Override
    public float a() {
        return density;
    }

    public f_2 b(Object block) {
        return new f_2(block);
    }

    public static final class Params {
        private final long size;
        private final p2.j_2 direction;

        Params(long size, p2.j_2 direction) {
            this.size = size;
            this.direction = direction;
        }

        public long c() {
            return size;
        }

        public p2.j_2 getLayoutDirection() {
            return direction;
        }
    }
}
