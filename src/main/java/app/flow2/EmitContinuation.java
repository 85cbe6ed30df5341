/*
 * Continuation that lets a suspended GuardedFlowCollector.emit call resume: invokeSuspend stores
 * the incoming result, sets the sign bit of label, and calls emit again with null and this same
 * object.
 */
package app.flow2;

import app.coroutines.Continuation;
import app.faye.GuardedFlowCollector;
import app.suspending.BaseContinuation;

public final class EmitContinuation extends BaseContinuation {

   public Object result;
   public int label;
   public final GuardedFlowCollector flow;

   public EmitContinuation(GuardedFlowCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      this.result = data;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit((Object)null, this);
   }
}
