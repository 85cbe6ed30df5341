/*
 * Resume state for ConversationCache.loadMessages, with Object key and payload slots.
 */
package app.conversations2;

public final class LoadMessagesContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public Object payload;
    public final ConversationCache owner;
    public LoadMessagesContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Bit 31 is ORed into label, so a step number such as 3 reads 0x80000003; loadMessages then
     * gets two nulls and this.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.loadMessages(null, null, this); }
}
