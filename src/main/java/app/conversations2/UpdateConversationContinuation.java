/*
 * Resume state for ConversationRepository.updateConversation, keeping a single string key.
 */
package app.conversations2;

public final class UpdateConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String key;
    public final ConversationRepository owner;
    public UpdateConversationContinuation(ConversationRepository o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateConversation receives six nulls and this seventh, the same shape as the
     * createConversation call.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.updateConversation(null, null, null, null, null, null, this); }
}
