/*
 * Keeps what ConversationStore.deleteMessage needs when resumed: the Message entity, a callback
 * and a key.
 */
package app.conversations2;

import errors.ApiException;
import app.model.Message;

public final class DeleteMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Message entity;
    public kh.c_2 callback;
    public String key;
    public final ConversationStore owner;
    public DeleteMessageContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * The throws clause lists only ApiException, so deleteMessage cannot declare another checked
     * exception unless this class changes too; re-entry passes this first and two nulls.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.deleteMessage(this, null, null); }
}
