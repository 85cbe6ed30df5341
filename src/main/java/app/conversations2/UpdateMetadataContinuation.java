/*
 * Resume state for ConversationStore.updateMetadata, keeping a Conversation, a callback and a Map
 * of properties.
 */
package app.conversations2;

import app.model.Conversation;
import java.util.Map;

public final class UpdateMetadataContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Conversation conversation;
    public kh.c_2 callback;
    public Map properties;
    public final ConversationStore owner;
    public UpdateMetadataContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Sets bit 31 of label, so 2 reads 0x80000002, then calls updateMetadata with two nulls and
     * this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.updateMetadata(null, null, this); }
}
