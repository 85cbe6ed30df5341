// Stand-in for a shrunk class of outlined library helpers (not on this class path): f fills a Compose text style's
// unset font size with the default 14sp (a packed TextUnit: type 1, sp, in the high 32 bits); g is kotlinx.coroutines'
// awaitClose of a producer (then runs the block), in continuation-passing form.
package android.support.v4.media.session;

public final class b_2 {
    private b_2() {}

    @SuppressWarnings("unchecked")
    public static Object g(Object producer, Object block, Object continuation) {
        return kotlinx.coroutines.channels.ProduceKt.awaitClose((kotlinx.coroutines.channels.ProducerScope<?>) producer,
                (kotlin.jvm.functions.Function0<kotlin.Unit>) block, (kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation);
    }

    public static e2.o0_2 f(e2.o0_2 style) {
        if ((style.getFontSize() >>> 32) != 0) return style;
        long fontSize = 1L << 32 | (Float.floatToRawIntBits(14f) & 0xffffffffL);
        return e2.o0_2.a(style, 0L, null, fontSize, null, null, ~4);
    }
}
