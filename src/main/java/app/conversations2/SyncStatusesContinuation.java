/*
 * Resume state for ConversationCache.syncStatuses, keeping a key and a ConversationRepository
 * entity.
 */
package app.conversations2;

public final class SyncStatusesContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String key;
    public ConversationRepository entity;
    public final ConversationCache owner;
    public SyncStatusesContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * After label gains its sign bit, syncStatuses is re-entered with null first and this
     * continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.syncStatuses(null, this); }
}
