/*
 * Resume state for ConversationCache.saveDraft, with name, payload, request, a Map of properties,
 * title, session key and key slots.
 */
package app.conversations2;

import java.util.Map;

public final class SaveDraftContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String name;
    public Object payload;
    public Object request;
    public Map properties;
    public String title;
    public String sessionKey;
    public Object key;
    public final ConversationCache owner;
    public SaveDraftContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * After 0x80000000 is ORed into label, saveDraft receives two nulls and this; no checked
     * exception is declared here.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.saveDraft(null, null, this); }
}
