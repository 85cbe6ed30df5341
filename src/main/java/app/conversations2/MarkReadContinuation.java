/*
 * Resume state for ConversationCache.markRead, with no fields beyond result and label.
 */
package app.conversations2;

public final class MarkReadContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public final ConversationCache owner;
    public MarkReadContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * markRead is called again with null and this once the sign bit is set.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.markRead(null, this); }
}
