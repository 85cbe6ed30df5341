/*
 * Keeps a Conversation for resuming ConversationCache.findConversation; its result and label
 * fields have a leading underscore.
 */
package app.conversations2;

import app.model.Conversation;

public final class FindConversationContinuation extends hg.c_2 {
    public Object _result;
    public int _label;
    public Conversation conversation;
    public final ConversationCache owner;
    public FindConversationContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Writes _result, sets the sign bit of _label, then calls findConversation with two nulls and
     * this.
     */
    @Override public final Object invokeSuspend(Object r) { this._result = r; this._label |= 0x80000000;
        return owner.findConversation(null, null, this); }
}
