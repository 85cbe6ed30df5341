/*
 * Resume state for ConversationCache.loadPending, holding a ConversationRepository entity and a
 * string key.
 */
package app.conversations2;

public final class LoadPendingContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public ConversationRepository entity;
    public String key;
    public final ConversationCache owner;
    public LoadPendingContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * After marking label, this re-enters loadPending with null for its first parameter and this
     * continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.loadPending(null, this); }
}
