/*
 * Stores an Exception, a Function1 block and a ConversationEvent between calls to
 * RetryPolicy.resumeWithCallback; invokeSuspend keeps its argument, sets label's sign bit and
 * calls that instance method on policy with two nulls and itself.
 */
package requests;

import app.actions.ConversationEvent;

import kotlin.jvm.functions.Function1;

public final class ResumeWithCallback extends hg.c_2 {
    public Exception error;
    public Function1 block;
    public ConversationEvent event;
    public Object result;
    public final RetryPolicy policy;
    public int label;

    public ResumeWithCallback(RetryPolicy retryPolicy, hg.c_2 completion) {
        super(completion);
        this.policy = retryPolicy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.policy.resumeWithCallback(null, null, this);
    }
}
