/*
 * Resume state for ConversationStore.putConversations, keeping a List of items and a callback.
 */
package app.conversations2;

import java.util.List;

public final class PutConversationsContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public List items;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public PutConversationsContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Once the sign bit of label is set, putConversations receives null for its list parameter and
     * this continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.putConversations(null, this); }
}
