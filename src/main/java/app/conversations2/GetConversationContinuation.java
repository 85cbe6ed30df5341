/*
 * Resume state for ConversationStore.getConversation, with a callback and a string key.
 */
package app.conversations2;

public final class GetConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public kh.c_2 callback;
    public String key;
    public final ConversationStore owner;
    public GetConversationContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Sets bit 31 of label, then passes null for the first parameter and this as the second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.getConversation(null, this); }
}
