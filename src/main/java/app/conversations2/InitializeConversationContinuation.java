/*
 * Holds the widest resume state here, for ConversationRepository.initializeConversation: an
 * UploadRequest, timestamp, title, name, a Message kept in the callback field, a key, payload,
 * session key and previous value.
 */
package app.conversations2;

import app.conversation.dto.UploadRequest;
import app.model.Message;

public final class InitializeConversationContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public UploadRequest request;
    public String timestamp;
    public String title;
    public String name;
    public Message callback;
    public String key;
    public Object payload;
    public Object sessionKey;
    public Object previous;
    public final ConversationRepository owner;
    public InitializeConversationContinuation(ConversationRepository o, hg.c_2 c) { super(c); owner = o; }
    /**
     * initializeConversation has nine ordinary parameters, all given null on re-entry, with this
     * continuation as the tenth.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.initializeConversation(null, null, null, null, null, null, null, null, null, this); }
}
