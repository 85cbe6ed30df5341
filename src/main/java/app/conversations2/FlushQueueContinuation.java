/*
 * Resume state for ConversationCache.flushQueue, with a string key and a Message entity.
 */
package app.conversations2;

import errors.ApiException;
import app.model.Message;

public final class FlushQueueContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String key;
    public Message entity;
    public final ConversationCache owner;
    public FlushQueueContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * This continuation is the first argument of flushQueue; ApiException is the only checked
     * exception declared, so it is the one that can reach the resumer.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.flushQueue(this, null, null); }
}
