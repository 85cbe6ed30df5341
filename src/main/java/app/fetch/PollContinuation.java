package app.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    public final PayloadCache owner;
    public int state;
    public Object value;
    public kh.c_2 flow;
    public long timestamp;

    public PollContinuation(PayloadCache owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.value = p0;
        this.state |= Integer.MIN_VALUE;
        // Resumption passes 0L as get's first argument and reuses this frame, flagged by the sign
        // bit set above.
        return owner.get(0L, this);
    }
}
