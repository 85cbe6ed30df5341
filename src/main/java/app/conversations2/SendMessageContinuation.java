/*
 * Resume state for ConversationRepository.sendMessage, keeping a session key and a Date timestamp.
 */
package app.conversations2;

import java.util.Date;

public final class SendMessageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String sessionKey;
    public Date timestamp;
    public final ConversationRepository owner;
    public SendMessageContinuation(ConversationRepository o, hg.c_2 c) { super(c); owner = o; }
    /**
     * sendMessage has eight ordinary parameters, each passed as null here, with this continuation
     * as the ninth.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.sendMessage(null, null, null, null, null, null, null, null, this); }
}
