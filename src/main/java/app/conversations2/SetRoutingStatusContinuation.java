/*
 * Resume state for ConversationCache.setRoutingStatus, holding a title, a key and a
 * ConversationRepository entity.
 */
package app.conversations2;

public final class SetRoutingStatusContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String title;
    public String key;
    public ConversationRepository entity;
    public final ConversationCache owner;
    public SetRoutingStatusContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Marks label with bit 31, then calls setRoutingStatus with null first and this second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.setRoutingStatus(null, this); }
}
