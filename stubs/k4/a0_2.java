// Stand-in for a closeable store under its shrunk name: its state channel [h] and its lazily opened value [j].
package k4;

public class a0_2 {
    public final Channel h = new Channel();
    public final LazyValue j;

    public a0_2(kotlin.jvm.functions.Function0<Object> open) {
        j = new LazyValue(open);
    }

    public static final class Channel {
        public Object last;

        public void C(Object value) {
            last = value;
        }
    }

    /** Kotlin's SynchronizedLazyImpl: [e] is the value, or cg.i0_2.a while unopened. */
    public static final class LazyValue {
        public Object e = cg.i0_2.a;
        private final kotlin.jvm.functions.Function0<Object> open;

        LazyValue(kotlin.jvm.functions.Function0<Object> open) {
            this.open = open;
        }

        public synchronized Object getValue() {
            if (e == cg.i0_2.a) e = open.invoke();
            return e;
        }
    }
}
