/*
 * Resume state for ConversationStore.isModified, which takes only the continuation, with one
 * callback slot.
 */
package app.conversations2;

public final class IsModifiedContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public IsModifiedContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * The resume value is stored in result before isModified runs again with this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.isModified(this); }
}
