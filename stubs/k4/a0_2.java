// Stand-in for a closeable store under its shrunk name: its state channel [h] and its lazily opened value [j].
// Library: AndroidX DataStore (served; its internals are not public).
package k4;

public class a0_2 {
    public final Channel h = new Channel();
    /** Its context holder (c: v() the context reads run on), update queue (l) and count of readers. */
    public final Context c = new Context();
    public final Queue l = new Queue();
    public final java.util.concurrent.atomic.AtomicInteger readers = new java.util.concurrent.atomic.AtomicInteger();
    public final LazyValue j;

    public a0_2(kotlin.jvm.functions.Function0<Object> open) {
        j = new LazyValue(open);
    }

    /** Its state: C sets it, i() reads it, d is the flow of its states. */
    public static final class Channel {
        public Object last;
        public final fh.a1_2 d = new fh.a1_2(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null));

        public void C(Object value) {
            last = value;
            d.shared.tryEmit(value);
        }

        public Object i() {
            return last;
        }
    }

    public static final class Context {
        public kotlin.coroutines.CoroutineContext v() {
            return kotlinx.coroutines.Dispatchers.getIO();
        }
    }

    /** The update queue: its channel (v), pending count (w) and the scope its consumer runs in (e). */
    public static final class Queue {
        public final Object v = new eh.c_2();
        public final Object w = new hk.e_2();
        public Object e;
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
