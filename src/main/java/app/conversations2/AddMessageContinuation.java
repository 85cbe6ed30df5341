/*
 * Carries the paused state of ConversationStore.addMessage, with slots for a token, a Message
 * request and a callback.
 */
package app.conversations2;

import errors.ApiException;
import errors.NetworkException;
import app.model.Message;

public final class AddMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String token;
    public Message request;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public AddMessageContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Stores the resume value, then sets bit 31 of label without touching the low bits (2 becomes
     * 0x80000002), then calls addMessage again with this first and nulls after.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException { this.result = r; this.label |= 0x80000000;
        return owner.addMessage(this, null, null); }
}
