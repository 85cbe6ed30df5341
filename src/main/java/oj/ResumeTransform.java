/*
 * Carries the last result and a label between calls to ResumeProcessor.transform; invokeSuspend
 * stores its argument, sets label's sign bit and calls transform again, whose BootstrapException
 * passes out to the caller.
 */
package oj;

import app.bootstrap.BootstrapException;

public final class ResumeTransform extends hg.c_2 {
    public Object result;
    public final ResumeProcessor owner;
    public int label;

    public ResumeTransform(ResumeProcessor owner, hg.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws BootstrapException {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return ResumeProcessor.transform(owner, this);
    }
}
