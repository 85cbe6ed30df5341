/*
 * Resume state for ConversationCache.resolveConversation, keeping one Object key.
 */
package app.conversations2;

public final class ResolveConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public final ConversationCache owner;
    public ResolveConversationContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * resolveConversation is called again with a null first argument and this continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.resolveConversation(null, this); }
}
