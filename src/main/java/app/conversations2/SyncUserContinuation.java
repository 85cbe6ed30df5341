/*
 * Resume state for ConversationCache.syncUser, with a title, a key and a ConversationRepository
 * entity.
 */
package app.conversations2;

public final class SyncUserContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String title;
    public String key;
    public ConversationRepository entity;
    public final ConversationCache owner;
    public SyncUserContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Bit 31 of label is set while the low bits stay, then syncUser runs again with null and this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.syncUser(null, this); }
}
