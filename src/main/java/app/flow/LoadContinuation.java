/*
 * Resume frame for FlowRepository.load: it keeps the resumed value, sets the sign bit of state to
 * mark a resumption, and reenters load with itself.
 */
package app.flow;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final FlowRepository owner;
    public int state;
    public Object result;
    public Map params;

    public LoadContinuation(FlowRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.state |= Integer.MIN_VALUE;
        // Whatever load returns, including the suspension marker, is passed back unchanged.
        return owner.load(this);
    }
}
