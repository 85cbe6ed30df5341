/*
 * Resume state for ConversationCache.storeMessage, keeping a key and a Message entity.
 */
package app.conversations2;

import errors.ApiException;
import errors.AuthException;
import errors.NetworkException;
import app.model.Message;

public final class StoreMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String key;
    public Message entity;
    public final ConversationCache owner;
    public StoreMessageContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * storeMessage may throw ApiException, NetworkException or AuthException, and all three are
     * declared here so they pass to the resumer; this is its first argument.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException, AuthException { this.result = r; this.label |= 0x80000000;
        return owner.storeMessage(this, null, null); }
}
