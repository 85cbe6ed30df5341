/*
 * Resume state for ConversationCache.refreshOwner, with an Object key, title, name, session key
 * and a ConversationRepository entity.
 */
package app.conversations2;

import errors.StorageException;

public final class RefreshOwnerContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public String title;
    public String name;
    public ConversationRepository entity;
    public String sessionKey;
    public final ConversationCache owner;
    public RefreshOwnerContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * The throws clause lets StorageException from refreshOwner reach the resumer; re-entry passes
     * null and then this continuation.
     */
    @Override public final Object invokeSuspend(Object r) throws StorageException { this.result = r; this.label |= 0x80000000;
        return owner.refreshOwner(null, this); }
}
