/*
 * Resumption object for GuardedFlowCollector.emit. invokeSuspend saves the resumed value in
 * result, sets the sign bit of label and calls emit again with a null value and itself.
 */
package messaging.ui2;

import app.faye.GuardedFlowCollector;

public final class CollectorEmitContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final GuardedFlowCollector collector;
    
    public CollectorEmitContinuation(final GuardedFlowCollector collector, final fg.a_2 continuation) {
        super(continuation);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
