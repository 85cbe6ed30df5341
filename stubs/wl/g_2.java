// Stand-in for a compiled Pigeon result callback (kind 10: a JavaScript channel's message reply, which needs no action).
package wl;

public final class g_2 implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final int kind;
    public Object last;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public kotlin.Unit invoke(Object result) {
        last = result;
        return kotlin.Unit.INSTANCE;
    }
}
