/*
 * Resume state for ConversationStore.setCurrentUser, holding a User and a callback.
 */
package app.conversations2;

import app.model.User;

public final class SetCurrentUserContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public User user;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public SetCurrentUserContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Once the sign bit of label is set, this re-enters setCurrentUser with null first and this
     * continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.setCurrentUser(null, this); }
}
