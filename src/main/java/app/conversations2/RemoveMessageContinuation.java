/*
 * Resume state for ConversationStore.removeMessage, with a title, a Message request, a key and a
 * callback.
 */
package app.conversations2;

import errors.ApiException;
import errors.NetworkException;
import app.model.Message;

public final class RemoveMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String title;
    public Message request;
    public String key;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public RemoveMessageContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Unlike addMessage, removeMessage takes the continuation last, after three nulls;
     * ApiException and NetworkException propagate from it.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException { this.result = r; this.label |= 0x80000000;
        return owner.removeMessage(null, null, null, this); }
}
