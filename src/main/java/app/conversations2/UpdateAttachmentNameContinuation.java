/*
 * Resume state for ConversationStore.updateAttachmentName, holding a name, title, callback, key
 * and ContentPayload entity.
 */
package app.conversations2;

import app.model.ContentPayload;

public final class UpdateAttachmentNameContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String name;
    public String title;
    public kh.c_2 callback;
    public String key;
    public ContentPayload entity;
    public final ConversationStore owner;
    public UpdateAttachmentNameContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateAttachmentName takes four ordinary arguments, all null on re-entry, with this fifth;
     * no checked exception is declared.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.updateAttachmentName(null, null, null, null, this); }
}
