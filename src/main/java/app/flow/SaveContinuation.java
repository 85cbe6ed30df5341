/*
 * Resume frame for FlowRepository.save: it keeps the resumed value, sets the sign bit of state to
 * mark a resumption, and reenters save with itself.
 */
package app.flow;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public final FlowRepository owner;
    public int state;
    public Object result;
    public Map params;

    public SaveContinuation(FlowRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.state |= Integer.MIN_VALUE;
        // The first argument of save is null here, and the result, including the suspension
        // marker, is returned unchanged.
        return owner.save(null, this);
    }
}
