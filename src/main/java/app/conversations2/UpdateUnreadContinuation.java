/*
 * Resume state for ConversationCache.updateUnread, with a key, a payload, a double weight and a
 * ConversationCache entity besides the owner.
 */
package app.conversations2;

public final class UpdateUnreadContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public Object payload;
    public double weight;
    public ConversationCache entity;
    public final ConversationCache owner;
    public UpdateUnreadContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * updateUnread takes a double second, so 0.0 fills it, between a null first argument and this
     * third.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.updateUnread(null, 0.0, this); }
}
