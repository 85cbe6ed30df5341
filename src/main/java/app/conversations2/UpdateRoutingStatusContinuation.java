/*
 * Resume state for ConversationStore.updateRoutingStatus, with an ActivityEvent kept in the
 * conversation field, a callback and a title.
 */
package app.conversations2;

import errors.ApiException;
import app.model.ActivityEvent;

public final class UpdateRoutingStatusContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public ActivityEvent conversation;
    public kh.c_2 callback;
    public String title;
    public final ConversationStore owner;
    public UpdateRoutingStatusContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateRoutingStatus gets two nulls and this; ApiException is the only checked exception
     * declared for it here.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.updateRoutingStatus(null, null, this); }
}
