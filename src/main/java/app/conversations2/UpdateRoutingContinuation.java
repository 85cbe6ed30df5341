/*
 * Resume state for ConversationCache.updateRouting, holding one User entity.
 */
package app.conversations2;

import app.model.User;

public final class UpdateRoutingContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public User entity;
    public final ConversationCache owner;
    public UpdateRoutingContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateRouting is called again with null first and this continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.updateRouting(null, this); }
}
