/*
 * Resume state for ConversationStore.getAllConversations, which takes only the continuation; one
 * callback slot is kept.
 */
package app.conversations2;

public final class GetAllConversationsContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public GetAllConversationsContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * No placeholders are needed on re-entry because getAllConversations has no other parameter.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.getAllConversations(this); }
}
