/*
 * Resume state for ConversationCache.ensureConversation, with Object slots for a key and a
 * payload.
 */
package app.conversations2;

import errors.ApiException;
import errors.NetworkException;

public final class EnsureConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public Object payload;
    public final ConversationCache owner;
    public EnsureConversationContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * ApiException and NetworkException from ensureConversation propagate to whatever resumes this
     * object; label gets its sign bit first, so 0 becomes 0x80000000.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException { this.result = r; this.label |= 0x80000000;
        return owner.ensureConversation(this, null, null); }
}
