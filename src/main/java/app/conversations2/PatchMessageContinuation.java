/*
 * Resume state for ConversationCache.patchMessage, with many slots: request, callback, payload,
 * key, name, session key, previous, title and entity.
 */
package app.conversations2;

import java.io.IOException;

public final class PatchMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object request;
    public Object callback;
    public Object payload;
    public String key;
    public String name;
    public Object sessionKey;
    public Object previous;
    public String title;
    public Object entity;
    public final ConversationCache owner;
    public PatchMessageContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * No checked exception is declared, so patchMessage cannot declare one either; this
     * continuation is its first argument and the other two are null.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.patchMessage(this, null, null); }
}
