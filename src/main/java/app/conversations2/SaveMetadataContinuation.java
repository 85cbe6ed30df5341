/*
 * Resume state for ConversationCache.saveMetadata, with slots for a key, session key, callback,
 * properties Map, title, name and request.
 */
package app.conversations2;

import java.util.Map;

public final class SaveMetadataContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public String sessionKey;
    public Object callback;
    public Map properties;
    public String title;
    public String name;
    public Object request;
    public final ConversationCache owner;
    public SaveMetadataContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * saveMetadata takes three ordinary arguments, all null on re-entry, then this; a label of 1
     * becomes 0x80000001.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.saveMetadata(null, null, null, this); }
}
