/*
 * Resume state for ConversationCache.clearCache, with slots for a Message request, a payload, a
 * previous ConversationCache and a session key.
 */
package app.conversations2;

import app.model.Message;

public final class ClearCacheContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Message request;
    public Object payload;
    public ConversationCache previous;
    public String sessionKey;
    public final ConversationCache owner;
    public ClearCacheContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * This declares no checked exceptions, so clearCache cannot declare any without this class
     * changing too; clearCache receives this first and two nulls.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.clearCache(this, null, null); }
}
