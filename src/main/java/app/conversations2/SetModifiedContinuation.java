/*
 * Resume state for ConversationStore.setModified, keeping a boolean flag and a callback.
 */
package app.conversations2;

public final class SetModifiedContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public boolean flag;
    public kh.c_2 callback;
    public final ConversationStore owner;
    public SetModifiedContinuation(ConversationStore o, hg.c_2 c) { super(c); owner = o; }
    /**
     * setModified takes a boolean first, so false fills it on re-entry; the flag field is separate
     * from that argument.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.setModified(false, this); }
}
