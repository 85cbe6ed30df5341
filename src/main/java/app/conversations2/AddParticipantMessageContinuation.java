/*
 * Carries the paused state of ConversationStore.addParticipantMessage, with the same slots as the
 * addMessage continuation: a token, a Message request and a callback.
 */
package app.conversations2;

import errors.ApiException;
import errors.NetworkException;
import app.model.Message;

public final class AddParticipantMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String token;
    public Message request;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public AddParticipantMessageContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * ORing in 0x80000000 sets only the sign bit, so label turns negative while its low bits keep
     * their value; this object is the first argument and the other two are null.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException { this.result = r; this.label |= 0x80000000;
        return owner.addParticipantMessage(this, null, null); }
}
