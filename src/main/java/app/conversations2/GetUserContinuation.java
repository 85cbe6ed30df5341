/*
 * Resume state for ConversationStore.getUser, holding one callback besides result and label.
 */
package app.conversations2;

public final class GetUserContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public GetUserContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * getUser takes only the continuation, so this call has no null placeholders.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.getUser(this); }
}
