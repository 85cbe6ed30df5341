/*
 * Resume state for ConversationRepository.createConversation, whose only extra slot is a session
 * key string.
 */
package app.conversations2;

public final class CreateConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String sessionKey;
    public final ConversationRepository owner;
    public CreateConversationContinuation(ConversationRepository o, hg.c_2 c) { super(c); owner = o; }
    /**
     * After bit 31 of label is set, createConversation is re-entered with six nulls and this
     * continuation as the seventh and last argument.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.createConversation(null, null, null, null, null, null, this); }
}
