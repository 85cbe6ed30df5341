/*
 * Resume state for ConversationStore.setParticipantTimestamp, with a Date timestamp, a key, a
 * callback and a title.
 */
package app.conversations2;

import errors.ApiException;
import java.util.Date;

public final class SetParticipantTimestampContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Date timestamp;
    public String key;
    public kh.c_2 callback;
    public String title;
    public final ConversationStore owner;
    public SetParticipantTimestampContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * setParticipantTimestamp gets three nulls and this last; ApiException is the one checked
     * exception declared, so it propagates to the resumer.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.setParticipantTimestamp(null, null, null, this); }
}
