/*
 * Resume state for ConversationCache.ensureLoaded, with string slots for a name, entity, title and
 * session key, plus an Object key and payload.
 */
package app.conversations2;

public final class EnsureLoadedContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public String name;
    public String entity;
    public String title;
    public Object payload;
    public String sessionKey;
    public Object key;
    public final ConversationCache owner;
    public EnsureLoadedContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * The continuation is the third argument, after two nulls; label keeps its low bits while bit
     * 31 is set.
     */
    @Override public final Object invokeSuspend(Object r) { this.result = r; this.label |= 0x80000000;
        return owner.ensureLoaded(null, null, this); }
}
