/*
 * Holds an Exception and a value for RetryPolicy.resumeWithError; invokeSuspend stores its
 * argument in value rather than result, sets label's sign bit and calls resumeWithError on policy.
 */
package requests;

public final class ResumeWithError extends hg.c_2 {
    public Exception error;
    public final RetryPolicy policy;
    public Object result;
    public Object value;
    public int label;

    public ResumeWithError(RetryPolicy retryPolicy, hg.c_2 completion) {
        super(completion);
        this.policy = retryPolicy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.policy.resumeWithError(null, this);
    }
}
