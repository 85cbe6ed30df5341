/*
 * Resume state for ConversationCache.cleanup, holding one Object key besides the result and label.
 */
package app.conversations2;

public final class CleanupContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public final ConversationCache owner;
    public CleanupContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Marks label with the sign bit, then re-enters cleanup with a null first argument and this
     * continuation second.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.cleanup(null, this); }
}
