/*
 * Holds state for resuming ConversationStore.addParticipants: a List of items, a callback, a key
 * and a retryable flag.
 */
package app.conversations2;

import errors.ApiException;
import errors.NetworkException;
import java.util.List;

public final class AddParticipantsContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public List items;
    public kh.c_2 callback;
    public boolean retryable;
    public String key;
    public final ConversationStore owner;
    public AddParticipantsContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Here the continuation goes last, and the list, key and flag positions get null, null and
     * false, so re-entry does not pass the original arguments again.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException, NetworkException { this.result = r; this.label |= 0x80000000;
        return owner.addParticipants(null, null, false, this); }
}
