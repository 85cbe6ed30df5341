/*
 * Resume state for ConversationCache.reconcileParticipants, with slots for a name, payload, page
 * key, title, session key and an ActivityType entity.
 */
package app.conversations2;

import app.model.ActivityType;

public final class ReconcileParticipantsContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String name;
    public Object payload;
    public String pageKey;
    public String title;
    public Object sessionKey;
    public ActivityType entity;
    public final ConversationCache owner;
    public ReconcileParticipantsContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Keeps the step in the low bits of label while setting bit 31, so 4 becomes 0x80000004, then
     * calls reconcileParticipants with two nulls and this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.reconcileParticipants(null, null, this); }
}
