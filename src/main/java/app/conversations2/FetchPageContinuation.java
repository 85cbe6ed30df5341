/*
 * Resume state for ConversationCache.fetchPage, holding a payload, an int retryCount and a title.
 */
package app.conversations2;

public final class FetchPageContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object payload;
    public int retryCount;
    public String title;
    public final ConversationCache owner;
    public FetchPageContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * Because fetchPage takes an int and a boolean first, re-entry fills them with 0 and false
     * instead of null.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.fetchPage(0, false, this); }
}
