/*
 * Resume state for ConversationStore.refreshConversation, keeping a Conversation and a callback.
 */
package app.conversations2;

import app.model.Conversation;

public final class RefreshConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Conversation conversation;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public RefreshConversationContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * result is written before the call, so it is already set when refreshConversation runs again
     * with null and this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.refreshConversation(null, this); }
}
