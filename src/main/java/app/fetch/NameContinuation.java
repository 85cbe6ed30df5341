package app.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameContinuation extends ContinuationImpl {

    public final PayloadCache owner;
    public int state;
    public Object value;
    public kh.c_2 flow;
    public String name;

    public NameContinuation(PayloadCache owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.value = p0;
        this.state |= Integer.MIN_VALUE;
        // Resumption passes null as find's first argument and reuses this frame, flagged by
        // the sign bit above.
        return owner.find(null, this);
    }
}
