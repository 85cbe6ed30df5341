/*
 * Holds a RequestBody and the last result between calls to RetryPolicy.resumeWithRequest;
 * invokeSuspend saves its argument, sets label's sign bit and calls that method on policy.
 */
package requests;

import si.RequestBody;

public final class ResumeWithRequest extends hg.c_2 {
    public final RetryPolicy policy;
    public RequestBody body;
    public Object result;
    public int label;

    public ResumeWithRequest(RetryPolicy retryPolicy, hg.c_2 completion) {
        super(completion);
        this.policy = retryPolicy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.policy.resumeWithRequest(null, this);
    }
}
