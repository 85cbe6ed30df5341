/*
 * Keeps an iterator, its current element and the last result between calls to
 * ResumeProcessor.resumeIterator, which invokeSuspend re-enters with this object.
 */
package oj;

import java.util.Iterator;

public final class IteratorResumeState extends hg.c_2 {
    public Object element;
    public Iterator iterator;
    public Object result;
    public final ResumeProcessor owner;
    public int label;

    public IteratorResumeState(ResumeProcessor owner, hg.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, e.g. label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return ResumeProcessor.resumeIterator(owner, this);
    }
}
