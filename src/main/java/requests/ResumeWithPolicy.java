/*
 * Holds a Function1 block, a second RetryPolicy in currentPolicy and the last result for
 * RetryPolicy.resumeWithPolicy; invokeSuspend saves its argument, sets label's sign bit and calls
 * that method on policy.
 */
package requests;

import kotlin.jvm.functions.Function1;

public final class ResumeWithPolicy extends hg.c_2 {
    public Function1 block;
    public final RetryPolicy policy;
    public RetryPolicy currentPolicy;
    public Object result;
    public int label;

    public ResumeWithPolicy(RetryPolicy retryPolicy, hg.c_2 completion) {
        super(completion);
        this.policy = retryPolicy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.policy.resumeWithPolicy(null, this);
    }
}
