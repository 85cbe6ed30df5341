package app.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollContinuation extends ContinuationImpl {

    public final FetchService owner;
    public int state;
    public Object value;
    public kh.c_2 flow;
    public long timestamp;

    public PollContinuation(FetchService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.value = p0;
        this.state |= Integer.MIN_VALUE;
        // Resumption passes 0L as poll's first argument and reuses this frame, flagged by the sign
        // bit set above.
        return owner.poll(0L, this);
    }
}
