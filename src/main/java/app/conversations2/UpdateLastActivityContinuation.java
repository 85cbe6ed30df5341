/*
 * Resume state for ConversationStore.updateLastActivity, with a Date timestamp, a key and a
 * callback.
 */
package app.conversations2;

import errors.ApiException;
import java.util.Date;

public final class UpdateLastActivityContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Date timestamp;
    public String key;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public UpdateLastActivityContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateLastActivity gets two nulls and this third; ApiException from it propagates here, and
     * result is set before the call.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.updateLastActivity(null, null, this); }
}
