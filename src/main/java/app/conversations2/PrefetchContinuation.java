/*
 * Resume state for ConversationCache.prefetch, with no fields beyond result and label.
 */
package app.conversations2;

import errors.ValidationException;

public final class PrefetchContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public final ConversationCache owner;
    public PrefetchContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * prefetch takes an int first, so 0 fills it; ValidationException from prefetch propagates to
     * the resumer.
     */
    @Override public final Object invokeSuspend(Object r) throws ValidationException { this.result = r; this.label |= 0x80000000;
        return owner.prefetch(0, this); }
}
