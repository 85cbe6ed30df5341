/*
 * Resume state for ConversationCache.removeSent, with slots for a name, payload, key, request,
 * title and session key.
 */
package app.conversations2;

public final class RemoveSentContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String name;
    public Object payload;
    public String key;
    public Object request;
    public String title;
    public String sessionKey;
    public final ConversationCache owner;
    public RemoveSentContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Sets bit 31 of label without changing the step bits, then calls removeSent with two nulls
     * and this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.removeSent(null, null, this); }
}
